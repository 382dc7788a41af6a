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

        void loadPayInfo(String payType, String payId);

        void loadPayInfoById(String payType, String payId, int packageId);

        void loadPayInfoWithChannel(String payType, String payId, String channel);

        void loadPayInfoWithExtra(String payType, String payId, String extra, String channel);

        void loadRechargePayInfo(String payId, String payType, String payData, String channel);

        int findFirstLabelIndex(List<RechangeInfoBean.GradientListBean> gradientList);

        void loadCoupons(int rechargePackageId);

        void loadOpenBoxResult(String orderId, String shareType);
    }
}
