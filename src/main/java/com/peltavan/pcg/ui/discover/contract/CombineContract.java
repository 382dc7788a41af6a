/*
 * Declares what the combine screen's view and presenter exchange. The presenter loads a combine's
 * target prize and the user's items and tracks which items are selected. It then either submits
 * the selection or combines directly with an isAll flag, and reports back through the view.
 */
package com.peltavan.pcg.ui.discover.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.discover.bean.SynPrizeDetailBean;
import com.peltavan.pcg.ui.discover.bean.SynthesisBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe contract
 */
public interface CombineContract {
    interface CombineView extends BaseView {
        void showError(String msg);

        void showToast(String msg);

        void showEmptyState();

        /**
         * Selected ids are Integer values, matching the list passed to submitCombine.
         */
        void showSelectedIds(ArrayList<Integer> selectedIds);

        void hideLoading();

        void showCombineProd(SynPrizeDetailBean.CombineProdBean combineProdBean);

        void showUserProds(List<SynPrizeDetailBean.UserProdsBean> userProdsBeans);

        void updateSelectedCount(int count);

        void showSynthesisResult(SynthesisBean bean);

    }

    interface CombinePresenter {
        void loadCombineDetail(String combineId);

        /**
         * Takes the user's items together with the ids chosen among them.
         */
        void submitCombine(String combineId, List<SynPrizeDetailBean.UserProdsBean> userProds, ArrayList<Integer> selectedIds);

        /**
         * Combines the prize from the user's pieces rather than from selected prizes.
         */
        void combinePrize(String combineId, int isAll);
    }
}
