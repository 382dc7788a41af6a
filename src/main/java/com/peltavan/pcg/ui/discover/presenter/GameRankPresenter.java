/*
 * Loads the leaderboard for one game and mode and splits the result between the view's full list
 * and the user's own row. The HttpObserver casts the response to GameRankBean, reports errors as
 * toasts, hides loading on completion and registers its disposable with addSubscribe.
 */
package com.peltavan.pcg.ui.discover.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.discover.bean.GameRankBean;
import com.peltavan.pcg.ui.discover.contract.GameRankContract;

import javax.inject.Inject;

public class GameRankPresenter extends RxPresenter<GameRankContract.GameRankView> implements GameRankContract.GameRankPresenter {

    @Inject
    public GameRankPresenter() {
    }

    /**
     * 排行榜
     */
    @Override
    public void loadRanks(String gameId, String gameModeId) {
        RetrofitHelper.getHttpApis()
        .getGameRank(gameId,gameModeId)
        .compose(RxHelper.transformer())
        .subscribe(new HttpObserver() {
            @Override
            public void onNext(Object o) {
                onGameRankLoaded((GameRankBean) o);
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

            public void onGameRankLoaded(GameRankBean rankBean) {
                // A null response is turned into a toast through this observer's own onError,
                // using a fixed message.
                if (rankBean == null) {
                    onError(new ErrorBean("游戏排行榜获取失败"));
                    return;
                }
                // The rank list and the self entry are each shown only when present, so a response
                // holding just one of them updates only that part of the view.
                if (rankBean.getRanks()!=null)
                mView.showRanks(rankBean.getRanks());
                if (rankBean.getSelf()!=null)
                mView.showSelfRank(rankBean.getSelf());
            }
        });
    }
}
