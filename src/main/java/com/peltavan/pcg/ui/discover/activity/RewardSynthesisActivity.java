/*
 * Lets the user combine a prize from other owned prizes or from pieces. initData reads the extras,
 * initView sets up the grid and asks the presenter for the combine detail, and the presenter
 * answers through the CombineView callbacks: the target prize, the owned prizes, the piece count
 * and the selection. The two combine buttons send requests whose success reloads the detail. The
 * loading dialog opened before each request closes in showEmptyState or hideLoading.
 */
package com.peltavan.pcg.ui.discover.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.discover.adapter.RewardSynAdapter;
import com.peltavan.pcg.ui.discover.bean.SynPrizeDetailBean;
import com.peltavan.pcg.ui.discover.bean.SynthesisBean;
import com.peltavan.pcg.ui.discover.contract.CombineContract;
import com.peltavan.pcg.ui.discover.presenter.SynthesisPresenter;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.loading.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Combine screen for one prize of the Discover strip: shows the prize on the card background it
 * had there, the user's pieces and owned prizes; the selected prizes, or the pieces, are combined
 * into it.
 */
public class RewardSynthesisActivity extends BaseMvpActivity<SynthesisPresenter> implements CombineContract.CombineView {
    /**
     * Carries the card background chosen in the Discover strip.
     */
    @BindView(R.id.ll_prize)
    LinearLayout llPrize;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_piece_num)
    TextView tvPieceNum;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_selected_number)
    TextView tvSelectedNumber;
    /**
     * Built in initView, so callbacks that touch it need initView to have run.
     */
    private RewardSynAdapter adapter;
    /**
     * The combineId of the prize, written by DiscoverFragment under "productId".
     */
    private String productId;
    /**
     * 0 means no background was passed, and the layout's own background stays.
     */
    private int backgroundRes;
    /**
     * Positions of the checked prizes in the adapter's list, as RewardSynAdapter reports them.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_synthesis;
    }

    @Override
    protected void initData() {
        // Keys must match those DiscoverFragment.onPrizeItemClick writes.
        this.productId = getIntent().getStringExtra("productId");
        // A missing extra gives 0, which initView treats as no background.
        this.backgroundRes = getIntent().getIntExtra("backgroundRes", 0);
        // The extras are read before the base class goes on, so productId and backgroundRes are
        // already set for the rest of the setup.
        super.initData();
    }

    @Override
    protected void initInjector() {
        // SynthesisPresenter has no injected members, so it is built here.
        presenter = new SynthesisPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.showBackWithTitle("奖品合成");
        // Skipped for 0, since 0 is not a valid resource id.
        if (backgroundRes != 0) {
            llPrize.setBackgroundResource(backgroundRes);
        }
        // The owned prizes are 140dp cards, two to a row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new RewardSynAdapter(this);
        // A combine takes two owned prizes, so no more than two can be checked.
        adapter.setMaxSelect(2);
        mRecyclerView.setAdapter(adapter);
        // Starts the label at 0 and gives selectedIds a fresh empty list.
        showSelectedIds(new ArrayList<Integer>());
        LoadingUtils.show(this, "加载中");
        // The answer arrives through showCombineProd, showUserProds and updateSelectedCount; the
        // dialog opened above closes in showEmptyState.
        presenter.loadCombineDetail(productId);
    }

    @OnClick({R.id.tv_combine, R.id.tv_piece_combine})
    public void onViewClicked(View view) {
        // Guards against double submits on top of the debounce in the view binding.
        if (LoadingUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_combine:
                // The order ids are built from the selection, so at least one prize is needed.
                if (selectedIds.isEmpty()) {
                    ToastUtils.show("请先勾选奖品");
                    return;
                }
                LoadingUtils.show(this, "合成中");
                // Passes the whole list along with the checked positions, so the presenter can
                // look up each position's prize.
                presenter.submitCombine(productId, adapter.getData(), selectedIds);
                break;
            case R.id.tv_piece_combine:
                LoadingUtils.show(this, "合成中");
                // Combines from pieces and needs no selection, unlike tv_combine.
                presenter.combinePrize(productId, 1);
                break;
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Every request ends here, after its result or its error: the loading dialog closes, and a list
     * with no owned prizes shows the empty page.
     */
    @Override
    public void showEmptyState() {
        LoadingUtils.dismiss();
        // The empty page is set only when the list is empty; a non-empty list leaves the current
        // views alone.
        if (adapter.getData().isEmpty()) {
            // A new LoadingLayout is built on each call and handed to the adapter as its empty
            // view.
            LoadingLayout layout = new LoadingLayout(context);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.setEmptyText("暂无可合成的奖品").setStatus(LoadingLayout.STATUS_EMPTY);
            adapter.setEmptyView(layout);
        }
    }

    @Override
    public void showSelectedIds(ArrayList<Integer> selectedIds) {
        // Stores the list the presenter sent, so later changes the presenter makes to that list
        // show up here too.
        this.selectedIds = selectedIds;
        // The count is the list's size; two checked prizes show 2.
        tvSelectedNumber.setText("已选择：" + selectedIds.size() + " 个");
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @Override
    public void showCombineProd(SynPrizeDetailBean.CombineProdBean combineProdBean) {
        tvName.setText(combineProdBean.getProductName());
        // The default image shows while loading and whenever the URL fails.
        Glide.with(context)
                .load(combineProdBean.getProductImg())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .into(ivPic);
    }

    /**
     * A new list starts with nothing checked.
     */
    @Override
    public void showUserProds(List<SynPrizeDetailBean.UserProdsBean> userProdsBeans) {
        // The states are set before the data, so rows bind with their check marks from the start.
        SparseArray<Boolean> checkedStates = presenter.buildCheckedArray(userProdsBeans);
        adapter.setCheckedStates(checkedStates);
        adapter.setNewData(userProdsBeans);
        // Positions from the old list would point at other prizes, so the selection is cleared.
        showSelectedIds(new ArrayList<Integer>());
    }

    /**
     * The presenter sends the user's piece count here.
     */
    @Override
    public void updateSelectedCount(int count) {
        tvPieceNum.setText("拥有碎片：" + count + " 个");
    }

    /**
     * The used prizes or pieces are gone, so the detail is loaded again.
     */
    @Override
    public void showSynthesisResult(SynthesisBean bean) {
        // If the bean or its name is null, a generic success message is shown instead of the prize
        // name.
        ToastUtils.show(bean != null && bean.getProductName() != null ? "成功合成" + bean.getProductName() : "合成成功");
        // The reload passes through showUserProds, which also clears the selection.
        presenter.loadCombineDetail(productId);
    }
}
