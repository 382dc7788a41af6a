/*
 * loadGivenDetail takes the id as a string and answers with the whole GivenDetailBean or a
 * message; this view declares no loading callback.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.my.bean.GivenDetailBean;

/**
 * One given-away item's detail (GivenDetailPresenter).
 */
public interface GivenDetailMvp {

    interface GivenDetailView extends BaseView {
        void showGivenDetail(GivenDetailBean detail);

        void showError(String message);
    }

    interface GivenDetailContract {
        void loadGivenDetail(String givenId);
    }
}
