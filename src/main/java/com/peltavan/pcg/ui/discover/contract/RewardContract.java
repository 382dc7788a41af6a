/*
 * Contract behind DiscoverActivity: loadRewards takes no arguments, and showRewards receives the
 * rewards that become the activity's tabs.
 */
package com.peltavan.pcg.ui.discover.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.discover.bean.RewardListBean;

import java.util.List;

/**
 * @describe Contract
 */
public interface RewardContract {
    interface RewardView extends BaseView {
        void hideLoading();

        void showToast(String err);

        void showRewards(List<RewardListBean> rewards);

    }

    interface RewardPresenter {
        void loadRewards();
    }
}
