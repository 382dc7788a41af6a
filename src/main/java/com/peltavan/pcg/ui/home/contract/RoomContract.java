package com.peltavan.pcg.ui.home.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.home.bean.HomeBean;

import java.util.List;

public interface RoomContract {

    /**
     * Callback for room-level problems, split into errors and warnings.
     */
    interface RoomListener {
        void onError(String message);

        void onWarning(String message);
    }

    /**
     * View side of the room list: single room, room list, messages and the end of loading.
     */
    interface RoomView extends BaseView {
        void showRoom(HomeBean.RoomListBean roomListBean);

        void showMessage(String msg);

        void showRooms(List<HomeBean.RoomListBean> rooms);

        void finishLoading();

    }

}
