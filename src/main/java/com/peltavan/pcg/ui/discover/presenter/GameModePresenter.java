/*
 * Requests the modes of one game and hands a non-empty list to the GameModeView. loadGameModes
 * subscribes an HttpObserver to the transformer-composed call. The observer passes its disposable
 * to addSubscribe, turns errors into toasts, hides loading on completion and casts each result to
 * a list of modes.
 */
package com.peltavan.pcg.ui.discover.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.discover.bean.GameModeBean;
import com.peltavan.pcg.ui.discover.contract.GameModeContract;

import java.util.List;

import javax.inject.Inject;

public class GameModePresenter extends RxPresenter<GameModeContract.GameModeView> implements GameModeContract.GameModePresenter {

    @Inject
    public GameModePresenter() {
    }

    @Override
    public void loadGameModes(String gameId) {
        RetrofitHelper.getHttpApis()
                .getGameModes(gameId)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The response arrives as Object and is cast unchecked to
                        // List<GameModeBean>.
                        onGameModesLoaded((List<GameModeBean>) o);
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

                    public void onGameModesLoaded(List<GameModeBean> modes) {
                        // A null or empty list calls no view method at all, so the view keeps what
                        // it showed before and no error is shown.
                        if (modes != null && modes.size() > 0)
                            mView.showGameModes(modes);
                    }
                });
    }

}
