/*
 * Sells game coins as a gradient or a package and pays for them through one of two channels, then
 * refreshes the balance and offers. initView registers for EventBus, sets up the WeChat API and
 * asks RechargePresenter for recharge info, whose callbacks rebuild the discount and package
 * fragments. A fragment tap lands in onPriceSelected, onGradientSelected or onPackageSelected.
 * Each stores the selection in shared fields and leads, through the notice dialog, a coupon load
 * or directly, to showPaymentDialog. The chosen channel goes to submitOrder, which picks a
 * presenter request from the stored selection, and the returned PayInfoBean is paid through
 * PayPresenter with wxApi.
 */
package com.peltavan.pcg.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.buriedPoint.BuriedPointTracker;
import com.peltavan.pcg.config.Constants;
import com.peltavan.pcg.events.RechargeEvent;
import com.peltavan.pcg.events.WechatPayEvent;
import com.peltavan.pcg.ui.home.bean.OpenBoxBean;
import com.peltavan.pcg.ui.home.dialog.OpenChestDialog;
import com.peltavan.pcg.ui.home.dialog.PenguinDialog;
import com.peltavan.pcg.ui.my.bean.CouponBean;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;
import com.peltavan.pcg.ui.my.bean.RechangeInfoBean;
import com.peltavan.pcg.ui.my.contract.PayMvp;
import com.peltavan.pcg.ui.my.contract.RechargeContract;
import com.peltavan.pcg.ui.my.dialog.RechargePaymentDialog;
import com.peltavan.pcg.ui.my.fragment.RechargeDiscountFragment;
import com.peltavan.pcg.ui.my.fragment.RechargePackageFragment;
import com.peltavan.pcg.ui.my.presenter.PayPresenter;
import com.peltavan.pcg.ui.my.presenter.RechargePresenter;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.StringUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Recharge screen. It keeps at most one selection, a gradient or a package, never both. It opens
 * the payment dialog and submits the order through the presenter. A payment result can arrive as a
 * WechatPayEvent or through the PayMvp callbacks.
 */
public class RechargeActivity extends BaseMvpActivity<RechargePresenter> implements RechargeContract.View,
        RechargeDiscountFragment.OnRechargeListener, PayMvp.MyPageListener {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_account_balance)
    TextView mTvAccountBalance;
    /**
     * Holds only the latest transaction; each show method begins and commits its own, so none is
     * reused across calls.
     */
    private FragmentTransaction fragmentTransaction;
    private RechargePackageFragment packageFragment;
    private RechargeDiscountFragment discountFragment;
    /**
     * Replaced by the payment dialog's code on every channel choice; submitOrder reads it only for
     * type-3 gradients.
     */
    private String couponCode;
    /**
     * Amount shown in the payment dialog: the tapped price for a gradient, or packages.getPrice()
     * for a package.
     */
    private double selectedPrice;
    private String rechargeTitle;
    private RechangeInfoBean.GradientListBean selectedGradient;
    private RechangeInfoBean.RechagePackageListBean selectedPackage;
    private IWXAPI wxApi;
    /**
     * Set only when coupons are requested in onGradientSelected. It is cleared when the
     * payment dialog opens or the order fails, so repeat taps during a coupon load send no second
     * request.
     */
    private boolean paying;
    private String gradientId = "";
    private boolean discountEnabled;

    RechangeInfoBean rechargeInfo;

    @Inject
    PayPresenter payPresenter;

    /**
     * True only after a package tap and reset by either gradient callback. Both success handlers
     * require it before asking for a treasure box result.
     */
    private boolean packageMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
        // Must follow the injection above, which sets payPresenter; this activity, a
        // PayMvp.MyPageListener, is attached as its view.
        payPresenter.attachView(this);
    }

    /**
     * Opens the screen with a gradient id to preselect once the recharge info arrives; an empty id
     * preselects nothing.
     */
    public static void start(Context context, String gradientId) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("gradientId", gradientId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Without the extra, gradientId stays empty and selectGradient returns at once.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("gradientId")) {
            gradientId = getIntent().getStringExtra("gradientId");
        }
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Paired with unregister in onDestroy; wechatPayEvent is delivered on the main thread.
        EventBus.getDefault().register(this);
        titleBar.setTitle("游戏币充值").setRightText("充值记录").setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(RechargeRecordActivity.class);
            }
        });
        // The API is created with a null app id and then registered with Constants.WECHAT_APP_ID.
        // The same instance serves the support check in the payment dialog and payPresenter.pay.
        wxApi = WXAPIFactory.createWXAPI(this.getApplicationContext(), null);
        wxApi.registerApp(Constants.WECHAT_APP_ID);
        // The overlay stays up until a view callback such as showError, hideLoading or
        // dismissDialog dismisses it.
        LoadingUtils.show(context, "加载中");
        presenter.loadRechargeInfo();
        llContent.setFocusableInTouchMode(true);
        llContent.requestFocus();

    }

    /**
     * Shows the payment dialog with the stored amount and title and the given coupon, which may be
     * null. The dialog's code overwrites couponCode before the channel is examined. Type 1 orders
     * only if the WeChat app reports a high enough API level, type 2 orders at once, and any other
     * type does nothing.
     */
    private void showPaymentDialog(CouponBean couponBean) {
        new RechargePaymentDialog.Builder()
                .setListener(new RechargePaymentDialog.PaymentListener() {
                    @Override
                    public void onPaymentSelected(RechargePaymentDialog dialog, int paymentType, String code) {
                        couponCode = code;
                        switch (paymentType) {
                            case 1:
                                //微信
                                // 微信支付所需的最低 SDK 版本
                                boolean supported = wxApi.getWXAppSupportAPI() >= 570425345;
                                if (supported) {
                                    BuriedPointTracker.getInstance().onEvent("p_recharge_wechatpay");
                                    submitOrder(1);
                                } else {
                                    ToastUtils.show("您的手机暂不支持微信支付");
                                }
                                break;
                            case 2:
                                BuriedPointTracker.getInstance().onEvent("p_recharge_alipay");
                                submitOrder(2);
                                break;
                        }

                    }
                })
                .setAmount(selectedPrice)
                .setCoupon(couponBean)
                .setContent(rechargeTitle)
                .build()
                .show(getSupportFragmentManager(), RechargePaymentDialog.class.getSimpleName());
        paying = false;
    }

    /**
     * Needs selectedGradient set; it is reached only from onPriceSelected for a gradient whose
     * type is not 3. Type 1 is worded as the weekly card and every other type as the monthly card,
     * and the getShowImg value is printed as the day count.
     */
    private void showRechargeNoticeDialog() {
        String gradientName = selectedGradient.getRechargeType() == 1 ? "周卡" : "月卡";
        int immediateAmount = selectedGradient.getAmount();
        int dailyAmount = selectedGradient.getGiveAmount();
        String days = selectedGradient.getShowImg();


        new PenguinDialog.Builder()
                .setTitle("温馨提示")
                .setCancelBtnText("取消")
                .setContent("购买" + gradientName + "后，" + immediateAmount + "币立即到账。\n\n" +
                        "次日起，每天登录赠送" + dailyAmount + "币，共" + days + "天。" +
                        "\n\n" +
                        "在生效期间若某一天没有登录领取，则当天的赠币作废，不会在下次登录时返回。" +
                        "\n\n" +
                        "重复购买月卡，赠送部分游戏币将顺延到下一个周期，不会在同一周期内累加返币。")
                .setCancelListener(new PenguinDialog.ButtonClickListener() {
                    @Override
                    public void onClick(PenguinDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setEnterBtnText("果断购买")
                .setEnterListener(new PenguinDialog.ButtonClickListener() {
                    @Override
                    public void onClick(PenguinDialog dialog) {
                        // Confirming leads to the payment dialog without a coupon.
                        dialog.dismiss();
                        showPaymentDialog(null);
                    }
                })
                .setCancelable(true)
                .build()
                .show(getSupportFragmentManager(), PenguinDialog.class.getSimpleName());
    }

    /**
     * A stored gradient is checked first, then a package; with neither, a toast asks for an
     * amount. Type-3 gradients pick one of three requests: with the coupon code, with the activity
     * id, or plain by channel. Other gradients always use the plain one. For example, a type-3
     * gradient with no coupon and activityId 0 ends in loadPayInfoWithChannel(id, channel, "3").
     * Packages use loadPayInfoById only when their activity id is non-zero. The paying overlay is
     * shown only for gradient orders.
     */
    private void submitOrder(int channel) {
        if (selectedGradient != null) {
            if (selectedGradient.getRechargeType() == 3) {

                LoadingUtils.show(context, "支付中");

                if (selectedGradient.getRechargeType() == 1) {
                    BuriedPointTracker.getInstance().onEvent("p_recharge_weeklyPriceConfirm");
                } else {
                    BuriedPointTracker.getInstance().onEvent("p_recharge_monthlyPriceConfirm");
                }
                //充值档
                if (!StringUtils.isEmpty(couponCode)) {
                    //有红包
                    presenter.loadPayInfoWithExtra(String.valueOf(selectedGradient.getGradientId()),
                            String.valueOf(channel),
                            String.valueOf(selectedGradient.getRechargeType()),
                            couponCode);
                } else {
                    if (selectedGradient.getActivityId() != 0) {
                        //无红包－活动
                        presenter.loadRechargePayInfo(String.valueOf(selectedGradient.getGradientId()),
                                String.valueOf(channel),
                                String.valueOf(selectedGradient.getRechargeType()),
                                String.valueOf(selectedGradient.getActivityId()));
                    } else {
                        presenter.loadPayInfoWithChannel("" + selectedGradient.getGradientId(),
                                "" + channel, "" + selectedGradient.getRechargeType());
                    }

                }

            } else {

                LoadingUtils.show(context, "支付中");

                if (selectedGradient.getRechargeType() == 1) {
                    BuriedPointTracker.getInstance().onEvent("p_recharge_weeklyPriceConfirm");
                } else {
                    BuriedPointTracker.getInstance().onEvent("p_recharge_monthlyPriceConfirm");
                }
                presenter.loadPayInfoWithChannel("" + selectedGradient.getGradientId(),
                        "" + channel, "" + selectedGradient.getRechargeType());
            }
        } else if (selectedPackage != null) {
            if (selectedPackage.getActivityId() == 0) {
                //充值礼包
                presenter.loadPayInfo(String.valueOf(channel), String.valueOf(selectedPackage.getRechagePackageId()));
            } else {
                presenter.loadPayInfoById(String.valueOf(channel), String.valueOf(selectedPackage.getRechagePackageId()), selectedPackage.getActivityId());
            }

        } else {
            ToastUtils.show("请选择充值金额!");
        }
    }

    /**
     * Pay code 0 counts as success and any other code as failure. On success it reloads the
     * balance and recharge info and asks for the box result when a package with treasure boxes was
     * bought. It posts RechargeEvent(1), where onPaySuccess posts RechargeEvent(2).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatPayEvent(WechatPayEvent event) {
        LoadingUtils.dismiss();
        if (event.getPayCode() == 0) {
            //支付成功
            BuriedPointTracker.getInstance().onEvent("p_recharge_success");
            ToastUtils.show("支付成功");
            presenter.loadRechargeGameCoin();
            presenter.loadRechargeInfo();
            if (packageMode && selectedPackage != null && selectedPackage.getTreasureBox() > 0) {
                //开启宝箱
                presenter.loadOpenBoxResult(String.valueOf(selectedPackage.getActivityId()), String.valueOf(selectedPackage.getRechagePackageId()));
            }
            EventBus.getDefault().post(new RechargeEvent(1));
        } else {
            //支付失败
            BuriedPointTracker.getInstance().onEvent("p_recharge_failed");
            ToastUtils.show("支付失败");
        }
    }


    /**
     * 展示账号余额
     *
     * @param balance
     */
    @Override
    public void showGameCoin(String balance) {
        mTvAccountBalance.setText(balance);
    }

    @Override
    public void showIsFirst(String msg) {
    }

    /**
     * 展示充值卡
     *
     * @param rechangeInfoBean
     */
    @Override
    public void showRechargeData(RechangeInfoBean rechangeInfoBean) {
        // The fragment is rebuilt on every load so it gets the new data; any old one is removed in
        // the same transaction. commitAllowingStateLoss lets the commit go through even after the
        // activity state has been saved.
        rechargeInfo = rechangeInfoBean;
        if (discountFragment == null) {
            discountFragment = RechargeDiscountFragment.newInstance(rechangeInfoBean);
            // Set before selectGradient below reads it to choose newPrice or price and the
            // matching callback.
            discountEnabled = rechangeInfoBean.isDiscount();
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_discount_content, discountFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(discountFragment);
            discountFragment = RechargeDiscountFragment.newInstance(rechangeInfoBean);
            discountEnabled = rechangeInfoBean.isDiscount();
            fragmentTransaction.add(R.id.fl_discount_content, discountFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        // The preselection runs once: selectGradient clears gradientId.
        selectGradient(rechangeInfoBean.getGradientList());
    }

    /**
     * 展示充值礼包
     *
     * @param infoBean
     */
    @Override
    public void showRechargePackages(RechangeInfoBean infoBean) {
        // Replaces the package fragment the same way the discount one is replaced; only the first
        // call finds packageFragment null.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (packageFragment != null) {
            fragmentTransaction.remove(packageFragment);
        }
        packageFragment = RechargePackageFragment.newInstance(infoBean);
        fragmentTransaction.add(R.id.fl_package_content, packageFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Hides rather than removes, so a later showRechargePackages still finds and removes the old
     * fragment. With no fragment yet, nothing happens.
     */
    @Override
    public void showEmptyPackages() {
        if (packageFragment != null) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(packageFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    /**
     * Does nothing for an empty id or a null list. Ids are compared as strings, so id 12 matches
     * "12". Every matching entry triggers a selection, as a tap on it would (newPrice with a
     * discount, price without). The price must parse as a double, or parseDouble throws.
     */
    private void selectGradient(List<RechangeInfoBean.GradientListBean> gradientList) {
        if (StringUtils.isEmpty(gradientId) || gradientList == null) {
            return;
        }
        for (RechangeInfoBean.GradientListBean gradient : gradientList) {
            if (gradientId.equals(String.valueOf(gradient.getGradientId()))) {
                if (discountEnabled) {
                    onPriceSelected(Double.parseDouble(gradient.getNewPrice()), gradient);
                } else {
                    onGradientSelected(gradient.getGradientId(), Double.parseDouble(gradient.getPrice()), gradient);
                }
            }
        }
        gradientId = "";
    }

    /**
     * 展示开宝箱
     *
     * @param openBox
     */
    private void showOpenChestDialog(OpenBoxBean openBox) {
        new OpenChestDialog.ChestDialogBuilder()
                .setCloseListener(new OpenChestDialog.ChestCloseListener() {
                    @Override
                    public void onClose() {
                    }
                })
                .setBoxData(openBox)
                .build()
                .show(this.getSupportFragmentManager(), OpenChestDialog.class.getSimpleName());
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
        LoadingUtils.dismiss();
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @Override
    public void showPayError(String msg) {
        LoadingUtils.dismiss();
        ToastUtils.show(msg);
    }

    @Override
    public void showCouponError(String msg) {
        paying = false;
    }

    /**
     * The order returned by the presenter is paid through PayPresenter with the same wxApi that
     * was checked in the dialog.
     */
    @Override
    public void showPayInfo(PayInfoBean payInfo) {
        payPresenter.pay(this, payInfo, wxApi);
    }

    /**
     * Also called directly with a null coupon by onPriceSelected and onPackageSelected, which skip
     * the coupon request.
     */
    @Override
    public void showCouponPayment(CouponBean couponBean) {
        showPaymentDialog(couponBean);
    }

    @Override
    public void showOpenBoxResult(OpenBoxBean openBox) {
        showOpenChestDialog(openBox);
    }

    @Override
    public void showOpenBoxError(String msg) {
    }

    /**
     * The WeChat API is released and nulled before super.onDestroy. payPresenter, the EventBus
     * registration from initView and the page timing report are handled after it.
     */
    @Override
    protected void onDestroy() {
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
        super.onDestroy();
        payPresenter.release();
        EventBus.getDefault().unregister(this);
        BuriedPointTracker.getInstance().trackPage("p_recharge", pageEnterTime, pageExitTime);
    }

    /**
     * Same success handling as wechatPayEvent, but it leaves the loading overlay to dismissDialog.
     */
    @Override
    public void onPaySuccess() {
        ToastUtils.show("支付成功");
        BuriedPointTracker.getInstance().onEvent("p_recharge_success");
        if (packageMode && selectedPackage != null && selectedPackage.getTreasureBox() > 0) {
            //开启宝箱
            presenter.loadOpenBoxResult(String.valueOf(selectedPackage.getActivityId()), String.valueOf(selectedPackage.getRechagePackageId()));
        }
        presenter.loadRechargeGameCoin();
        presenter.loadRechargeInfo();
        EventBus.getDefault().post(new RechargeEvent(2));
    }

    @Override
    public void payFailed() {
        BuriedPointTracker.getInstance().onEvent("p_recharge_failed");
        ToastUtils.show("支付失败");
    }

    @Override
    public void dismissDialog() {
        LoadingUtils.dismiss();
    }


    /**
     * Replaces the selection with this gradient and clears any package. A null gradient or type 3
     * goes straight to the payment dialog without a coupon, while other types first show the
     * notice dialog. selectGradient calls it when discounts are enabled.
     */
    @Override
    public void onPriceSelected(double price, RechangeInfoBean.GradientListBean gradient) {
        packageMode = false;
        rechargeTitle = "充值";
        selectedPrice = price;
        selectedPackage = null;
        selectedGradient = gradient;
        if (gradient != null && gradient.getRechargeType() != 3) {
            showRechargeNoticeDialog();
        } else {
            showCouponPayment(null);
        }

    }

    /**
     * Stores the selection, then requests coupons for gradientId. The loading overlay is shown on
     * every tap, even when paying is already set and no request is sent.
     */
    @Override
    public void onGradientSelected(int gradientId, double price, RechangeInfoBean.GradientListBean gradient) {
        packageMode = false;
        rechargeTitle = "充值";
        selectedPrice = price;
        selectedPackage = null;
        selectedGradient = gradient;
        LoadingUtils.show(context, "");
        if (!paying) {
            paying = true;
            presenter.loadCoupons(gradientId);
        }
    }

    /**
     * Switches to package mode and clears any gradient. Packages skip the coupon request and open
     * the payment dialog at once. A null argument throws at packages.getPrice().
     */
    @Override
    public void onPackageSelected(RechangeInfoBean.RechagePackageListBean packages) {
        packageMode = true;
        rechargeTitle = "充值礼包";
        selectedPackage = packages;
        selectedGradient = null;
        selectedPrice = packages.getPrice();
        showCouponPayment(null);
    }

    /**
     * Shows the loading overlay and requests fresh recharge info, as initView does.
     */
    @Override
    public void onCountDownFinished() {
        LoadingUtils.show(context, "加载中");
        presenter.loadRechargeInfo();
    }
}
