/*
 * Drives a screen fed by two independent requests, one for synthetic prizes through
 * getSyntheticPrizes and one for games. Each load method subscribes its own HttpObserver to the
 * transformer-composed call, registers the disposable with addSubscribe and casts the result to
 * its list type. The two methods differ only in which view methods report the data and the errors.
 */
package com.peltavan.pcg.ui.discover.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.discover.bean.GameBean;
import com.peltavan.pcg.ui.discover.bean.SyntheticPrizeBean;
import com.peltavan.pcg.ui.discover.contract.SynthesisContract;

import java.util.List;

import javax.inject.Inject;

public class SyntheticPrizePresenter extends RxPresenter<SynthesisContract.SynthesisView> implements SynthesisContract.SynthesisPresenter {

    @Inject
    public SyntheticPrizePresenter() {
    }

    /**
     * 可合成奖品列表
     */
    @Override
    public void loadPrizes() {
        // Neither load method reads state set by the other, so they can be called in any order or
        // on their own.
        RetrofitHelper.getHttpApis()
                .getSyntheticPrizes()
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {
                    @Override
                    public void onNext(Object o) {
                        onSyntheticPrizesLoaded((List<SyntheticPrizeBean>) o);
                    }

                    @Override
                    protected void onError(ErrorBean error) {
                        // Prize errors go to showMessage, while game errors below go to showError.
                        mView.showMessage(error.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        // Both requests end with stopRefreshing, so whichever finishes first hides
                        // the loading state.
                        mView.stopRefreshing();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        addSubscribe(disposable);
                    }

                    public void onSyntheticPrizesLoaded(List<SyntheticPrizeBean> prizes) {
                        // The list is passed on as received, with no null or empty check, so the
                        // view gets null and empty lists as they come.
                        mView.showPrizes(prizes);
                    }
                });
    }

    @Override
    public void loadGames() {
        // Follows the same pattern as loadPrizes, but games go to showGames and errors go to
        // showError.
        RetrofitHelper.getHttpApis()
                .getGames()
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {
                    @Override
                    public void onNext(Object o) {
                        onGamesLoaded((List<GameBean>) o);
                    }

                    @Override
                    protected void onError(ErrorBean error) {
                        mView.showError(error.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.stopRefreshing();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        addSubscribe(disposable);
                    }

                    public void onGamesLoaded(List<GameBean> games) {
                        // As with prizes, the games reach the view unfiltered, null and empty
                        // lists included.
                        mView.showGames(games);
                    }
                });
    }


}
