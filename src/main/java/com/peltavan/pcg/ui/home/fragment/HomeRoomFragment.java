/*
 * Two factories pick the kind of page: one puts a copied room list in the arguments, the other a
 * label id. onCreate restores both, and initView builds a two-column grid that either shows the
 * known rooms or loads the label's rooms. Loaded lists come back through showRoomList into
 * setRooms. A tap either asks the presenter for a practice room, which returns through showRoom,
 * or goes straight to enterRoom, which opens CraneGameActivity with the room and the parent's coin
 * count.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.buriedPoint.BuriedPointTracker;
import com.peltavan.pcg.ui.home.activity.CraneGameActivity;
import com.peltavan.pcg.ui.home.adapter.HomeListAdapter;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.home.contract.RoomContract;
import com.peltavan.pcg.ui.home.presenter.ExercisePresenter;
import com.peltavan.pcg.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One label's page of the home tab: a grid of rooms. The first page ("全部") gets its rooms from
 * the home data; every other page loads its label's rooms itself. A tap enters the room; a free
 * room is a practice room.
 */
public class HomeRoomFragment extends BaseMvpFragment<ExercisePresenter> implements RoomContract.RoomView {

    @BindView(R.id.rv_room)
    RecyclerView mRvRoom;
    private HomeListAdapter adapter;
    /**
     * Null on the first page, whose rooms come from the home data through setRooms.
     */
    private String labelId;
    /**
     * Kept across view rebuilds: once it is set, a new view shows this list instead of loading
     * again.
     */
    private List<HomeBean.RoomListBean> rooms;

    public static HomeRoomFragment newInstance(List<HomeBean.RoomListBean> rooms, int position) {
        HomeRoomFragment fragment = new HomeRoomFragment();
        Bundle args = new Bundle();
        // The list is copied because the Bundle needs an ArrayList. A null list stays null and
        // leaves the page empty until setRooms is called.
        args.putParcelableArrayList("rooms", rooms == null ? null : new ArrayList<>(rooms));
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    public static HomeRoomFragment newInstance(String labelId, int position) {
        HomeRoomFragment fragment = new HomeRoomFragment();
        Bundle args = new Bundle();
        args.putString("labelId", labelId);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            labelId = getArguments().getString("labelId");
            // setRooms may run before onCreate, and a list it has already given is not replaced by
            // the one from the arguments.
            if (rooms == null) {
                rooms = getArguments().getParcelableArrayList("rooms");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_room;
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        adapter = new HomeListAdapter();
        mRvRoom.setLayoutManager(new GridLayoutManager(context, 2));
        mRvRoom.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The room is read from the adapter's current data, so the position refers to
                // whatever list setRooms last swapped in.
                HomeBean.RoomListBean room = adapter.getData().get(position);
                BuriedPointTracker.getInstance().onEvent("e_roomSelect_room", room.getRoomId());
                // A free room is a practice room: it is entered by its number (practice/enterRoom).
                if (room.getRoomPrice() == 0 && room.getRoomNo() != null) {
                    mPresenter.loadExerciseRoom(room.getRoomNo());
                } else {
                    // Paid rooms, and free rooms without a number, are entered directly as normal
                    // rooms.
                    enterRoom(room, false);
                }
            }
        });
        // With no rooms yet, a label page loads them; the first page does nothing here and waits
        // for setRooms.
        if (rooms != null) {
            adapter.setNewData(rooms);
        } else {
            refresh();
        }
    }

    /**
     * New rooms for this page. Before the view exists they are kept and shown by initView.
     */
    public void setRooms(List<HomeBean.RoomListBean> rooms) {
        this.rooms = rooms;
        if (adapter != null) {
            adapter.setNewData(rooms);
        }
    }

    /**
     * Reloads a label's rooms; the first page is reloaded with the home data instead.
     */
    public void refresh() {
        // A call made before the presenter is injected is lost, not queued.
        if (mPresenter != null && labelId != null) {
            mPresenter.loadRoomList(labelId);
        }
    }

    private void enterRoom(HomeBean.RoomListBean room, boolean exerciseRoom) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("roomData", room);
        bundle.putBoolean("isExerciseRoom", exerciseRoom);
        // Without a HomeFragment parent, the bundle gets no gameCoin entry.
        if (getParentFragment() instanceof HomeFragment) {
            bundle.putInt("gameCoin", ((HomeFragment) getParentFragment()).gameCoin);
        }
        openActivity(CraneGameActivity.class, bundle);
    }

    /**
     * The practice room the presenter entered.
     */
    @Override
    public void showRoom(HomeBean.RoomListBean roomListBean) {
        // Takes the same path as a tap on a normal room, but with the practice flag set.
        enterRoom(roomListBean, true);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showRoomList(List<HomeBean.RoomListBean> rooms) {
        // Goes through setRooms so the list is also kept for a later view.
        setRooms(rooms);
    }

    /**
     * A reload of this page is part of the home tab's pull to refresh, which ends here too.
     */
    @Override
    public void hideLoading() {
        // Outside a HomeFragment there is no loading state to hide.
        if (getParentFragment() instanceof HomeFragment) {
            ((HomeFragment) getParentFragment()).hideLoading();
        }
    }
}
