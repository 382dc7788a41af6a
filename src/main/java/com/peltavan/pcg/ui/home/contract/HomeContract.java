package com.peltavan.pcg.ui.home.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.home.bean.OperateBean;
import com.peltavan.pcg.ui.home.bean.RechageBean;

import java.util.List;

/**
 * Pairs the home screen view with the presenter calls that feed it.
 */
public interface HomeContract {

    interface HomeView extends BaseView {

        void showRoom(HomeBean.RoomListBean roomListBean);

        void showMessage(String msg);

        void showBanners(List<HomeBean.BannersBean> banners);

        /**
         * Labels are delivered together with a room list in one call.
         */
        void showLabels(List<HomeBean.LabelListBean> labels, List<HomeBean.RoomListBean> rooms);

        void showRechargeAlerts(List<RechageBean.RechageAlertBean> rechargeAlertBeans);

        void showRewardAlerts(List<RechageBean.RewardAlertBean> rewardAlertBeans);

        void showOperates(List<OperateBean> operateBeans);

        void showNewAlerts(List<HomeBean.NewAlertBean> newAlerts);

        void showAlert(HomeBean.AlertBean recent);

        void showRoomCount(int totalCount);

        void finishRefresh();

    }


    interface HomePresenter {

        void loadHomeData();

        /**
         * Rooms are requested per label id and page number.
         */
        void loadRooms(int labelId, int pageNum);

        void loadLabel(String s);

        void loadRechargeAlerts();

        void loadRewardAlerts();
    }
}
