/*
 * Loads the home screen data for a HomeView: index data, recharge and reward alerts, activities,
 * single rooms and launcher advertisements. Each load method subscribes an HttpObserver to a
 * request from RetrofitHelper that has passed through RxHelper.transformer(), and registers the
 * Disposable with addSubscribe. Most observers send errors to showError and call hideLoading on
 * completion. The advertisement load is different: it caches the whole list, then preloads each
 * image and makes no view call. Optional parts of a response are skipped quietly when null, while
 * required parts produce a fixed error message.
 */
package com.peltavan.pcg.ui.home.presenter;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.app.App;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.cache.DataCache;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.home.bean.OperateBean;
import com.peltavan.pcg.ui.home.bean.RechageBean;
import com.peltavan.pcg.ui.home.contract.HomeContract;
import com.peltavan.pcg.ui.main.bean.AdvertisementBean;
import com.peltavan.pcg.ui.main.bean.AdvertisementList;
import com.peltavan.pcg.utils.DateTools;
import com.peltavan.pcg.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

public class HomePresenter extends RxPresenter<HomeContract.HomeView> implements HomeContract.HomePresenter {

    @Inject
    public HomePresenter() {
    }

    @Override
    public void loadIndex(final int num, int size) {
        // The request takes only the fixed value "100"; num and size are not sent with it.
        RetrofitHelper.getHttpApis()
                .indexNew("100")
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<HomeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(HomeBean homeBean) {
                        handleHomeData(homeBean);
                    }

                    public void handleHomeData(HomeBean homeBean) {
                        if (homeBean != null) {
                            // The game coin is shown first, before any checks, so it reaches the
                            // view even when banners or rooms are missing.
                            mView.showGameCoin(homeBean.getGameCoin());
                            // Each section is checked on its own. A missing banner list shows an
                            // error but the rooms and alerts below are still handled, so one
                            // response can trigger several showError calls.
                            if (homeBean.getBanners() != null) {
                                mView.showBanners(homeBean.getBanners());
                            } else {
                                onError(new ErrorBean("banner信息获取失败"));
                            }
                            if (homeBean.getLabelList() != null && homeBean.getRoomList() != null) {
                                // A synthetic "全部" label with id "0" is inserted at index 0 of the
                                // response's own label list. Each response is a new bean, so the
                                // label is added once per load and does not pile up.
                                homeBean.getLabelList().add(0, new HomeBean.LabelListBean("0", "全部"));
                                mView.showRooms(homeBean.getLabelList(), homeBean.getRoomList());
                            } else {
                                onError(new ErrorBean("房间信息获取失败"));
                            }
                            // Alert and new alert are optional: when either is null, nothing is
                            // shown and no error is raised.
                            if(homeBean.getAlert()!=null){
                                mView.showAlert(homeBean.getAlert());
                            }
                            if(homeBean.getNewAlert()!=null){
                                mView.showNewAlert(homeBean.getNewAlert());
                            }
                        } else {
                            onError(new ErrorBean("首页信息获取失败"));
                        }
                    }
                });
    }

    @Override
    public void loadRechargeAlerts() {
        RetrofitHelper.getHttpApis().getNewIndex()
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<RechageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(RechageBean bean) {
                        handleRechargeAlerts(bean);
                    }

                    // A null bean and null alerts are all skipped without an error, and each alert
                    // is shown independently of the other.
                    public void handleRechargeAlerts(RechageBean bean){
                        if(bean!=null){
                            if(bean.getRechageAlert()!=null){
                                mView.showRechargeAlert(bean.getRechageAlert());
                            }
                            if(bean.getRewardAlert()!=null){
                                mView.showRewardAlert(bean.getRewardAlert());
                            }
                        }
                    }
                });

    }

    @Override
    public void loadAdvertisements() {
        // The whole list is cached under the key "launcher" with the current date before any item
        // is emitted. This means an empty list is still cached, and it emits nothing to preload.
        RetrofitHelper.getHttpApis().getAdvertisement(1)
                .compose(RxHelper.transformer())
                .flatMap(new Function<List<AdvertisementBean>, ObservableSource<AdvertisementBean>>() {
                    @Override
                    public ObservableSource<AdvertisementBean> apply(List<AdvertisementBean> list) throws Exception {
                        // cache
                        DataCache.put(new AdvertisementList(list, DateTools.getCurrentDate()), "launcher");
                        // fromIterable turns the list into one emission per advertisement, so
                        // onNext runs once for each ad.
                        return Observable.fromIterable(list);
                    }
                })
                .subscribe(new HttpObserver<AdvertisementBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    // Errors and completion make no view call, so a failed advertisement load
                    // leaves the screen unchanged and leaves any previously cached list in place.
                    @Override
                    protected void onError(ErrorBean errorBean) {
                    }

                    @Override
                    protected void onCompleted() {
                    }

                    @Override
                    public void onNext(AdvertisementBean bean) {
                        handleAdvertisement(bean);
                    }

                    // Each advertisement is only preloaded here; nothing is passed to the view.
                    public void handleAdvertisement(AdvertisementBean bean){
                        showSplashImage(bean);
                    }

                });
    }

    @Override
    public void loadActivities() {
        RetrofitHelper.getHttpApis().getActivity()
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<List<OperateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(List<OperateBean> beans) {
                        handleActivities(beans);
                    }

                    public void handleActivities(List<OperateBean> beans){
                        // A null or empty activity list shows nothing and raises no error, unlike
                        // the room loads.
                        if(beans!=null&&beans.size()>0){
                            mView.showActivities(beans);
                        }
                    }

                });
    }

    @Override
    public void loadRoom(String roomId) {
        RetrofitHelper.getHttpApis().getGameRoom(roomId)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<HomeBean.RoomListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(HomeBean.RoomListBean bean) {
                        handleRoom(bean);
                    }

                    public void handleRoom(HomeBean.RoomListBean bean){
                        // A null room goes straight to mView.showError with its own message,
                        // rather than through onError.
                        if(bean!=null){
                            mView.showRoom(bean);
                        }else {
                            mView.showError("房间信息错误");
                        }
                    }
                });

    }


    /**
     * Glide.with on the application context ties the preload to the application lifecycle, not to
     * any screen, so it can continue after the home screen is gone.
     */
    private void showSplashImage(AdvertisementBean bean) {
        // This uses the application instance rather than the view, with the full screen width and
        // height from DensityUtils.
        Glide.with(App.getInstance())
                .load(bean.getImg())
                .preload(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
    }
}
