/*
 * loadGiveAwayList takes no arguments, so it asks for the whole list rather than one page. Results
 * come back as the GivenBean list through showGiveAwayList, or as a message through showError.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.my.bean.GivenBean;

import java.util.List;

/**
 * The list of prizes the user gave away (GiveAwayListPresenter).
 */
public interface GiveAwayListMvp {

    interface GiveAwayListView extends BaseView {
        void showGiveAwayList(List<GivenBean> list);

        void showError(String message);

        /**
         * Ends the loading state after every request, failed or not.
         */
        void finishLoading();
    }

    interface GiveAwayListContract {
        void loadGiveAwayList();
    }
}
