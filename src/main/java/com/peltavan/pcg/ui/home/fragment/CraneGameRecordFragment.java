/*
 * Lists recent records for one room and serves as the record page of CraneGameDetailFragment,
 * fetching them through RoomRecordPresenter when its view is built and again on each loadRecords
 * call. initView reports its root view to a parent listening for page heights, sets up a
 * RecyclerView that does not scroll on its own, and opens a video player for tapped rows with a
 * video url. The presenter replies through showRecords or showError, and either an empty list or
 * an error puts a white status page in the list area.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.buriedPoint.BuriedPointTracker;
import com.peltavan.pcg.ui.home.activity.PlayVideoActivity;
import com.peltavan.pcg.ui.home.adapter.GameRecordListAdapter;
import com.peltavan.pcg.ui.home.bean.RoomRecordBean;
import com.peltavan.pcg.ui.home.contract.RoomRecordContract;
import com.peltavan.pcg.ui.home.presenter.RoomRecordPresenter;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.StringUtils;
import com.peltavan.pcg.widgets.WrapContentHeightViewPager;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CraneGameRecordFragment extends BaseMvpFragment<RoomRecordPresenter> implements RoomRecordContract.RoomRecordView {

    @BindView(R.id.rv_game_detail)
    RecyclerView mRvGameDetail;
    private String roomId;
    private GameRecordListAdapter adapter;

    public static CraneGameRecordFragment newInstance(String roomId) {
        CraneGameRecordFragment fragment = new CraneGameRecordFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crane_game_record;
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        // Position 1 must match this page's index in the parent's page list.
        if (getParentFragment() != null && getParentFragment() instanceof WrapContentHeightViewPager.OnPageHeightListener) {
            ((WrapContentHeightViewPager.OnPageHeightListener) getParentFragment()).onPageMeasured(rootView, 1);
        }
        adapter = new GameRecordListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRvGameDetail.setLayoutManager(layoutManager);
        mRvGameDetail.setHasFixedSize(true);
        // Nested scrolling off lets the wrap-content pager's outer container scroll the list
        // instead.
        mRvGameDetail.setNestedScrollingEnabled(false);
        mRvGameDetail.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose video url is null or empty do nothing when tapped.
                if (!TextUtils.isEmpty(CraneGameRecordFragment.this.adapter.getData().get(position).getVideoUrl())) {
                    BuriedPointTracker.getInstance().onEvent("e_room_videoPlay");
                    PlayVideoActivity.start(activity, CraneGameRecordFragment.this.adapter.getData().get(position).getVideoUrl());
                }
            }
        });
        // Runs after the adapter is set, so a fast presenter reply finds an adapter to fill.
        loadRecords();
    }

    public void loadRecords() {
        // Skips with no request when roomId is null or empty, or when no presenter is present.
        if (mPresenter != null && !StringUtils.isEmpty(roomId)) {
            mPresenter.loadRoomRecords(roomId);
        }
    }

    @Override
    public void showRecords(List<RoomRecordBean> results) {
        // setNewData replaces the list, so a refresh shows only the latest rows.
        adapter.setNewData(results);
        if (results.isEmpty()) {
            LoadingLayout loadingLayout = new LoadingLayout(activity);
            // 500 dp converted to pixels gives the status page a fixed height, for example 1500 px
            // at density 3, since the list only wraps its content.
            loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(activity, 500)));
            loadingLayout.setStatus(LoadingLayout.STATUS_EMPTY);
            loadingLayout.setEmptyPageColor(R.color.white);
            adapter.setEmptyView(loadingLayout);
        }
    }

    @Override
    public void showError(String msg) {
        // Errors reuse the same 500 dp page in error state; the adapter shows an empty view only
        // while it has no rows.
        LoadingLayout loadingLayout = new LoadingLayout(activity);
        loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(activity, 500)));
        loadingLayout.setStatus(LoadingLayout.STATUS_ERROR);
        loadingLayout.setErrorPageColor(R.color.white);
        adapter.setEmptyView(loadingLayout);
    }
}
