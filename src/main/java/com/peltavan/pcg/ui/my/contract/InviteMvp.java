/*
 * loadInviteInfo answers through showInviteInfo and showBenefitDesc, or through showError, which
 * carries a numeric code alongside the text. submitInviteCode answers through showSubmitSuccess or
 * showMessage, and hideLoading ends the wait.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.my.bean.InviteInfoBean;

/**
 * Invite info and redeeming an invite code (InvitePresenter), for InviteActivity and the invite
 * tab's InviteFragment.
 */
public interface InviteMvp {

    interface InviteView extends BaseView {
        void showInviteInfo(InviteInfoBean inviteInfo);

        /**
         * Sent right after showInviteInfo.
         */
        void showBenefitDesc(String benefitDesc);

        void showError(int code, String msg);

        void showSubmitSuccess();

        void showMessage(String msg);

        void hideLoading();
    }

    interface InviteContract {
        void loadInviteInfo(String code);

        void submitInviteCode(String inviteCode);
    }
}
