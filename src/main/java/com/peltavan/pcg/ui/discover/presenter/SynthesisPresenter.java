/*
 * Drives the combine screen through CombineContract.CombineView. Each public call sends one
 * request through RetrofitHelper, applies RxHelper.transformer, and passes its subscription to
 * addSubscribe. onNext casts the untyped result to the expected bean and pushes it to mView, and
 * on completion each request calls showEmptyState. loadCombineDetail reports failures with
 * showError, while submitCombine and combinePrize use showToast. mView is used without a check, so
 * the view must stay attached until each request ends.
 */
package com.peltavan.pcg.ui.discover.presenter;

import android.util.SparseArray;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.discover.bean.SynPrizeDetailBean;
import com.peltavan.pcg.ui.discover.bean.SynthesisBean;
import com.peltavan.pcg.ui.discover.contract.CombineContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class SynthesisPresenter extends RxPresenter<CombineContract.CombineView>
        implements CombineContract.CombinePresenter {

    @Inject
    public SynthesisPresenter() {
    }

    @Override
    public void loadCombineDetail(String combineId) {
        RetrofitHelper.getHttpApis().getSynPrizeDetail(combineId)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {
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
                        mView.showEmptyState();
                    }

                    @Override
                    public void onNext(Object o) {
                        showPrizeDetail((SynPrizeDetailBean) o);
                    }

                    // A null body goes through the same onError path with a fixed message. The
                    // piece count is always updated, and each product part is shown only when
                    // present.
                    public void showPrizeDetail(SynPrizeDetailBean bean) {
                        if (bean != null) {
                            mView.updateSelectedCount(bean.getUser_piece_num());
                            if (bean.getUser_prods() != null) {
                                mView.showUserProds(bean.getUser_prods());//奖品列表信息
                            }
                            if (bean.getCombine_prod() != null) {
                                mView.showCombineProd(bean.getCombine_prod());//合成后的奖品信息
                            }
                        } else {
                            onError(new ErrorBean("合成娃娃获取失败"));
                        }
                    }
                });
    }

    @Override
    public void submitCombine(String combineId, List<SynPrizeDetailBean.UserProdsBean> list, ArrayList<Integer> mSelectIds) {
        // The order ids are built before the request, so mSelectIds must be non-empty and hold
        // valid positions in list, or this throws before anything is sent.
        String orderIds = buildOrderIds(list, mSelectIds);
        RetrofitHelper.getHttpApis().doCombine(combineId, orderIds).
                compose(RxHelper.transformer()).subscribe(new HttpObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            protected void onError(ErrorBean errorBean) {
                mView.showToast(errorBean.getMessage());
            }

            @Override
            protected void onCompleted() {
                mView.showEmptyState();
            }

            @Override
            public void onNext(Object o) {
                showSynthesis((SynthesisBean) o);
            }

            public void showSynthesis(SynthesisBean bean) {
                mView.showSynthesisResult(bean);
            }
        });
    }

    @Override
    public void combinePrize(String combineId, int isAll) {
        // isAll is sent as its decimal text, so 1 becomes "1".
        RetrofitHelper.getHttpApis().doPieceCombine(combineId, String.valueOf(isAll))
                .compose(RxHelper.transformer()).subscribe(new HttpObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            protected void onError(ErrorBean errorBean) {
                mView.showToast(errorBean.getMessage());
            }

            @Override
            protected void onCompleted() {
                mView.showEmptyState();
            }

            @Override
            public void onNext(Object o) {
                showSynthesis((SynthesisBean) o);
            }

            public void showSynthesis(SynthesisBean bean) {
                mView.showSynthesisResult(bean);
            }
        });
    }

    /**
     * Returns one false entry for each product position from 0 to size-1. For example, three
     * products give {0:false, 1:false, 2:false}, and an empty list gives an empty array.
     */
    public SparseArray<Boolean> buildCheckedArray(List<SynPrizeDetailBean.UserProdsBean> userProds) {
        SparseArray<Boolean> array = new SparseArray<>();
        for (int i = 0; i < userProds.size(); i++) {
            array.put(i, false);
        }
        return array;
    }

    /**
     * Each selected value is a position in mProdsBeanList, not an order id. The order ids at those
     * positions are joined with commas, and the trailing comma is removed. For example, positions
     * [2, 0] with order ids 11, 12, 13 give "13,11". An empty selection makes deleteCharAt(-1)
     * throw.
     */
    private String buildOrderIds(List<SynPrizeDetailBean.UserProdsBean> mProdsBeanList, ArrayList<Integer> mSelectList) {
        StringBuffer stringBuffer = new StringBuffer();
        for (Integer integer : mSelectList) {
            stringBuffer.append(mProdsBeanList.get(integer).getOrderId())
                    .append(",");
        }
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        return stringBuffer.toString();
    }
}
