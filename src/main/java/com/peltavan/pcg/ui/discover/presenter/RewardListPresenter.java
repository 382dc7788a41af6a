/*
 * Loads the list of rewards and passes it to the RewardView. A single HttpObserver handles the
 * call: it casts the result to a list of RewardListBean, shows errors as toasts, hides loading on
 * completion and registers its disposable with addSubscribe.
 */
package com.peltavan.pcg.ui.discover.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.discover.bean.RewardListBean;
import com.peltavan.pcg.ui.discover.contract.RewardContract;

import java.util.List;

import javax.inject.Inject;

public class RewardListPresenter extends RxPresenter<RewardContract.RewardView> implements RewardContract.RewardPresenter {

    @Inject
    public RewardListPresenter() {
    }

    /**
     * 风云榜
     */
    @Override
    public void loadRewards() {
        RetrofitHelper.getHttpApis()
        .getRewardList()
        .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The raw response is cast unchecked to a list of RewardListBean.
                        onRewardListLoaded((List<RewardListBean>) o);

                    }

                    @Override
                    protected void onError(ErrorBean error) {
                        mView.showToast(error.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();

                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        addSubscribe(disposable);
                    }

                    public void onRewardListLoaded(List<RewardListBean> rewardList) {
                        // An empty list counts as a failure just as null does: the fixed message
                        // is shown as a toast and showRewards is skipped, so the view only ever
                        // receives a list with at least one entry.
                        if (rewardList == null || rewardList.size() <= 0) {
                            onError(new ErrorBean("发现风云榜获取失败"));
                            return;
                        }
                        mView.showRewards(rewardList);
                    }
                });
    }
}
