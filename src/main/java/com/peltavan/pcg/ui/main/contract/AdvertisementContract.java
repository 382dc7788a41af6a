/*
 * Pairs the splash view with its advertisement presenter. The presenter loads, skips or shows a
 * cached advertisement, and it answers through the view's display, network-error and navigation
 * callbacks.
 */
package com.peltavan.pcg.ui.main.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.main.bean.AdvertisementBean;

public interface AdvertisementContract {

    interface AdvertisementView extends BaseView {
        void showAdvertisement(AdvertisementBean bean);

        void onNetworkUnavailable();

        void navigateToMain();

        void navigateToLogin();
    }

    interface AdvertisementPresenter {
        void loadAdvertisement();

        void skipAdvertisement();

        void showCachedAdvertisement();
    }
}
