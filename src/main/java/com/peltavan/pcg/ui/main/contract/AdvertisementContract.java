package com.peltavan.pcg.ui.main.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.main.bean.AdvertisementBean;

public interface AdvertisementContract {

    interface AdvertisementView extends BaseView {
        void showAdvertisement(AdvertisementBean bean);

        void navigateToMain();

        void navigateToLogin();

        void showAdvertisementError();
    }

    interface AdvertisementPresenter {
        void loadAdvertisement();

        void skipAdvertisement();

        void closeAdvertisement();
    }
}
