/*
 * Pairs the view calls for showing a room, a countdown, a message and an error with the
 * presenter's two load requests, status and room.
 */
package com.peltavan.pcg.ui.main.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.home.bean.HomeBean;

public interface DimensionDoorContract {

    interface DimensionDoorView extends BaseView {
        void showRoom(HomeBean.RoomListBean room);

        void showCountdown(long millis);

        void showMessage(String message);

        void showError(String message);
    }

    interface DimensionDoorPresenter {
        void loadStatus();
        void loadRoom();
    }
}
