package com.peltavan.pcg.ui.main.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.home.bean.HomeBean;

public interface HomeContract {

    interface HomeView extends BaseView {
        void showRoom(HomeBean.RoomListBean room);

        void showCountdown(long millis);

        void showMessage(String message);

        void showError(String message);
    }

    interface HomePresenter {
        void loadHome();
        void loadRooms();
    }
}
