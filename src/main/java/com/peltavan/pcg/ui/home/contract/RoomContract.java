package com.peltavan.pcg.ui.home.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.home.bean.HomeBean;

import java.util.List;

public interface RoomContract {

    /**
     * Presenter side of the room list: the rooms of one label and the practice-room entry.
     */
    interface RoomListener {
        void loadRoomList(String labelId);

        void loadExerciseRoom(String practiceNo);
    }

    /**
     * View side of the room list: single room, room list, messages and the end of loading.
     */
    interface RoomView extends BaseView {
        void showRoom(HomeBean.RoomListBean roomListBean);

        void showError(String msg);

        void showRoomList(List<HomeBean.RoomListBean> rooms);

        void hideLoading();

    }

}
