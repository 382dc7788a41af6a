/*
 * Pairs the prize tab's view with a presenter. loadProductInfo takes the room's int product id,
 * and the view receives either the product through showProductInfo or a message through showError.
 */
package com.peltavan.pcg.ui.home.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.home.bean.ProductInfoBean;

/**
 * The prize introduction tab of a game room.
 */
public interface CraneGameIntroContract {

    interface IntroView extends BaseView {

        void showProductInfo(ProductInfoBean bean);

        void showError(String msg);
    }

    interface IntroPresenter {

        void loadProductInfo(int productId);
    }
}
