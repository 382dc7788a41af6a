/*
 * loadShareInfo takes no arguments and answers with a ShareInfoBean or a message; no loading
 * callback is declared.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.my.bean.ShareInfoBean;

/**
 * Share content for the invite and room share panels (ShareInfoPresenter).
 */
public interface ShareInfoContract {

    interface ShareInfoContractView extends BaseView {
        void onShareInfoLoaded(ShareInfoBean shareInfo);

        void showError(String msg);
    }

    interface Presenter {
        void loadShareInfo();
    }
}
