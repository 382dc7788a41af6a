/*
 * Fetches a reward's ranks through getRewardDetail and passes the fyList and the isMe entry to the
 * RankView. The subscription works like the other presenters, with toasts for errors, hideLoading
 * on completion and addSubscribe for the disposable. getRankIcon gives the same medal mapping as
 * the list adapters.
 */
package com.peltavan.pcg.ui.discover.presenter;

import com.peltavan.pcg.R;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.discover.bean.RankBean;
import com.peltavan.pcg.ui.discover.contract.RankContract;

import javax.inject.Inject;

/**
 * Loads the ranks of one reward; fromId tells the request which screen asks for them.
 */
public class RankPresenter extends RxPresenter<RankContract.RankView> implements RankContract.RankPresenter {

    @Inject
    public RankPresenter() {
    }

    /**
     * 加载排行榜
     */
    @Override
    public void loadRankList(String rewardCode, int fromId) {
        // rewardCode and fromId are passed to getRewardDetail unchanged, and onNext casts the
        // result to RankBean.
        RetrofitHelper.getHttpApis()
                .getRewardDetail(rewardCode, fromId)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {
                    @Override
                    public void onNext(Object o) {
                        onRankLoaded((RankBean) o);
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

                    public void onRankLoaded(RankBean rankBean) {
                        // A null bean is reported through onError with a fixed message, and
                        // nothing else is shown.
                        if (rankBean == null) {
                            onError(new ErrorBean("发现风云榜获取失败"));
                            return;
                        }
                        // fyList goes to the view without a null check, while the self entry is
                        // shown only when present.
                        mView.showRanks(rankBean.getFyList());
                        if (rankBean.getIsMe()!=null)
                            mView.showSelfRank(rankBean.getIsMe());
                    }
                });
    }

    public int getRankIcon(int rank) {
        // Maps 1, 2 and 3 to the gold, silver and bronze drawables; any other rank is returned as
        // given.
        switch (rank) {
            case 1:
                return R.mipmap.gold_medal;
            case 2:
                return R.mipmap.silver_medal;
            case 3:
                return R.mipmap.bronze_medal;
            default:
                return rank;
        }
    }
}
