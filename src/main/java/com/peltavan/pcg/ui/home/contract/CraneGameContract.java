/*
 * Pairs a room view with a presenter. The presenter's enter, exit and user-loading calls each take
 * the room id, and their results come back through the view's show and status methods.
 */
package com.peltavan.pcg.ui.home.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.home.bean.RoomUserBean;

import java.util.List;

/**
 * The game room: entering and leaving it on the server, and its audience.
 */
public interface CraneGameContract {

    interface RoomView extends BaseView {

        /**
         * Asks the view to load the audience again, e.g. once the user is in the room.
         */
        void refreshAudience();

        void showToast(String msg);

        void showAudience(List<RoomUserBean> list);

        /**
         * The headcount arrives as its own number, separate from the list given to showAudience.
         */
        void showHeadcount(int number);

        void showMessage(String msg);

        void onStatusChanged(int identify, int type);

        void onRequestComplete();
    }

    interface CraneGamePresenter {

        void enterRoom(String roomId);

        void exitRoom(String roomId);

        void loadRoomUsers(String roomId);
    }
}
