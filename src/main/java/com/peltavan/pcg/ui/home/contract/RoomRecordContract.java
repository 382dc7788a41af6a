/*
 * Pairs the record list view with a presenter. loadRoomRecords takes a room id, and the view
 * receives either a list through showRecords or a message through showError.
 */
package com.peltavan.pcg.ui.home.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.home.bean.RoomRecordBean;

import java.util.List;

/**
 * The recent catches of one room.
 */
public interface RoomRecordContract {

    interface RoomRecordView extends BaseView {

        void showRecords(List<RoomRecordBean> results);

        void showError(String msg);
    }

    interface RoomRecordPresenter {

        void loadRoomRecords(String roomId);
    }
}
