/*
 * Declares the box screen's view and presenter. Presenter actions mostly take a box id, and their
 * results come back through the view's show methods. Each kind of failure (load, open, unlock,
 * collect, buy, pay, cancelled payment) has its own String-message callback, so the view can react
 * to each action separately.
 */
package com.peltavan.pcg.ui.main.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.home.bean.BoxIndexBean;
import com.peltavan.pcg.ui.home.bean.BoxListBean;
import com.peltavan.pcg.ui.home.bean.OpenBoxBean;
import com.peltavan.pcg.ui.home.bean.UnlockFeeBean;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;

import java.util.List;

public interface BoxContract {

    interface BoxView extends BaseView{
        void showBoxList(List<BoxListBean> list);

        void showPayInfo(PayInfoBean bean);

        /**
         * The fee arrives with its boxId, so the view knows which box it belongs to.
         */
        void showUnlockFee(UnlockFeeBean bean,int boxId);

        void showOpenResult(OpenBoxBean bean);

        void showBoxIndex(BoxIndexBean bean);

        void showBoxItem(BoxListBean bean);

        void showDailyBox();

        void onDailyBoxEmpty();

        void dismissProgress();

        void showMessage(String message);

        void showLoadError(String message);

        void showOpenError(String message);

        void showUnlockStarted(String message);

        void showUnlockError(String message);
        void showCollectError(String message);
        void showBuyError(String message);
        void showPayError(String message);
        void showPaymentCancelled(String message);
    }

    interface BoxPresenter {
        void loadBoxList();

        void loadBoxDetail(int boxId);

        void unlockBox(int boxId);

        void loadBoxIndex();

        void loadDailyBox();

        /**
         * payType and amount are passed as chosen, together with the id of the box being opened.
         */
        void openBox(int payType,String amount,int boxId);

        void collectDailyBox();

        void buyBox(int boxId);

        void cancelBoxPayment(int boxId);

        void collectReward(int boxId);

        void selectBox(int boxId);

    }
}
