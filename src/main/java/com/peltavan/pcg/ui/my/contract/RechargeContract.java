/*
 * Backs the recharge screen. Loads fill the balance, the first-recharge text and the offer data,
 * and five order calls each take a different set of ids for building an order. Coupons and the
 * opened box each have their own answer pair. findFirstLabelIndex is the only call that returns a
 * value directly.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.home.bean.OpenBoxBean;
import com.peltavan.pcg.ui.my.bean.CouponBean;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;
import com.peltavan.pcg.ui.my.bean.RechangeInfoBean;

import java.util.List;

/**
 * The recharge screen: balance, offers, coupons, orders and the box opened after a package
 * (RechargePresenter).
 */
public interface RechargeContract {

    interface View extends BaseView {
        void showGameCoin(String gameCoin);

        void showIsFirst(String isFirst);

        void showRechargeData(RechangeInfoBean info);

        void showRechargePackages(RechangeInfoBean info);

        void showEmptyPackages();

        void showError(String msg);

        void hideLoading();

        void showPayInfo(PayInfoBean payInfo);

        void showPayError(String msg);

        void showCouponPayment(CouponBean couponBean);

        void showCouponError(String msg);

        void showOpenBoxResult(OpenBoxBean openBox);

        void showOpenBoxError(String msg);
    }

    interface Presenter {
        void loadRechargeInfo();

        void loadRechargeGameCoin();

        void loadPayInfo(String payType, String packageId);

        /**
         * The same request as loadPayInfo, plus an int activityId.
         */
        void loadPayInfoById(String payType, String packageId, int activityId);

        void loadPayInfoWithChannel(String gradientId, String payType, String rechargeType);

        void loadPayInfoWithExtra(String gradientId, String payType, String rechargeType, String couponId);

        void loadRechargePayInfo(String gradientId, String payType, String rechargeType, String activityId);

        /**
         * Returns a position in the list it is given, so the result only means something for that
         * same list.
         */
        int findFirstLabelIndex(List<RechangeInfoBean.GradientListBean> gradientList);

        /**
         * Takes the int gradientId of a GradientListBean and answers through showCouponPayment or
         * showCouponError.
         */
        void loadCoupons(int gradientId);

        void loadOpenBoxResult(String activityId, String packageId);
    }
}
