/*
 * Pairs the home screen's view with its presenter. HomePresenter lists the requests the screen can
 * make: the index data for a num and size, recharge alerts, advertisements, activities and a
 * single room by id. HomeView lists the callbacks that receive results, from the coin count,
 * banners, labelled rooms and the various alerts to showError and hideLoading.
 */
package com.peltavan.pcg.ui.home.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.home.bean.OperateBean;
import com.peltavan.pcg.ui.home.bean.RechageBean;

import java.util.List;

public interface HomeContract {

    interface HomeView extends BaseView {

        void showRoom(HomeBean.RoomListBean roomListBean);

        void showError(String msg);

        void showGameCoin(int gameCoin);

        void showBanners(List<HomeBean.BannersBean> banners);

        void showRooms(List<HomeBean.LabelListBean> labels, List<HomeBean.RoomListBean> rooms);

        void showRechargeAlert(List<RechageBean.RechageAlertBean> rechargeAlertBeans);

        void showRewardAlert(List<RechageBean.RewardAlertBean> rewardAlertBeans);

        void showActivities(List<OperateBean> operateBeans);

        void showNewAlert(List<HomeBean.NewAlertBean> newAlerts);

        void showAlert(HomeBean.AlertBean alert);

        void hideLoading();

    }


    interface HomePresenter {

        /**
         * The home data: coin count, banners, labels with their rooms and the alerts.
         */
        void loadIndex(int num, int size);

        void loadRechargeAlerts();

        void loadAdvertisements();

        void loadActivities();

        void loadRoom(String roomId);
    }
}
