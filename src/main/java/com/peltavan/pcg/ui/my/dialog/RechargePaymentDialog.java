/*
 * Bottom sheet that confirms a recharge: it shows the amount, lets the user pick one of three
 * payment rows and optionally a coupon, and hands the choice to a PaymentListener. Builder packs
 * the settings into the argument Bundle, and onCreateView reads them back in applyArguments after
 * binding the views and building the slide animations. Two panels, rechargeLayout and
 * couponLayout, swap places with horizontal slides. Picking or clearing a coupon updates
 * selectedCouponPosition and selectedCouponId, which CouponAdapter reads to mark the checked row,
 * and tv_ok closes the sheet and reports payType with the coupon id.
 */
package com.peltavan.pcg.ui.my.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;
import com.peltavan.pcg.buriedPoint.BuriedPointTracker;
import com.peltavan.pcg.ui.my.bean.CouponBean;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.widgets.DividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;

public class RechargePaymentDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_all_amount)
    TextView tvAllAmount;
    @BindView(R.id.wechat_layout)
    RelativeLayout wechatLayout;
    @BindView(R.id.wechat_cb)
    CheckBox wechatCb;
    @BindView(R.id.alipay_layout)
    RelativeLayout alipayLayout;
    @BindView(R.id.alipay_cb)
    CheckBox alipayCb;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.rp_coupon_layout)
    RelativeLayout rpCouponLayout;

    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.coupon_layout)
    RelativeLayout couponLayout;
    @BindView(R.id.cp_rv)
    RecyclerView cpRv;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.recharge_layout)
    FrameLayout rechargeLayout;
    @BindView(R.id.qq_layout)
    RelativeLayout qqLayout;
    @BindView(R.id.qq_cb)
    CheckBox qqCb;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    // 动画移动时间
    private final long animDuration = 400;
    /**
     * Created once in initAnimations and reused for every panel swap.
     */
    private TranslateAnimation rechargeSlideOut;
    private TranslateAnimation rechargeSlideIn;
    private TranslateAnimation couponSlideIn;
    private TranslateAnimation couponSlideOut;
    private CouponBean couponBean;
    private DividerItemDecoration dividerDecoration;
    private CouponAdapter couponAdapter;
    // 支付类型
    private int payType;
    /**
     * Holds STATUS_AMOUNT or STATUS_AMOUNT_STR and chooses whether amount or amountStr is shown;
     * any other value leaves the layout's amount text unchanged.
     */
    private int status;
    // 选中的红包的位置
    private int selectedCouponPosition = -1;
    // 选中的红包id
    private String selectedCouponId;
    /**
     * Read with Bundle.getDouble, so it is 0.0 when Builder had no amount.
     */
    private double amount;
    private String amountStr;

    public static final int STATUS_AMOUNT = 0;
    public static final int STATUS_AMOUNT_STR = 1;

    private PaymentListener listener;

    public interface PaymentListener {

        /**
         * payWay is payType; couponId may be null or empty when no coupon was chosen.
         */
        void onPaymentSelected(RechargePaymentDialog dialog, int payWay, String couponId);
    }

    public void setListener(PaymentListener listener) {
        this.listener = listener;
    }

    private static RechargePaymentDialog newInstance() {
        return new RechargePaymentDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style_alert;
        View view = inflater.inflate(R.layout.dialog_recharge_payment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both calls need the views bound on the line above; applyArguments also fills the coupon
        // list.
        initAnimations();
        applyArguments();
        return view;
    }

    private void applyArguments() {
        // Every key here is written by Builder.build. Absent keys give null strings, 0.0 and 0,
        // and a null coupon hides the coupon row.
        couponBean = (CouponBean) getArguments().getSerializable("mCouponBean");
        // A null title, content or button text keeps the text already set in the layout.
        tvTitle.setText(getArguments().getString("title") == null ? tvTitle.getText().toString() : getArguments().getString("title"));
        amount = getArguments().getDouble("amount");
        amountStr = getArguments().getString("amountStr");
        status = getArguments().getInt("status");
        tvContent.setText(getArguments().getString("content") == null ? tvContent.getText().toString() : getArguments().getString("content"));
        tvOk.setText(getArguments().getString("btnText") == null ? tvOk.getText().toString() : getArguments().getString("btnText"));
        if (status == STATUS_AMOUNT) {
            // The double is printed as is, so an amount of 50 shows as ¥50.0.
            tvAmount.setText("¥" + amount);
            tvAllAmount.setText("合计：¥" + amount);
        } else if (STATUS_AMOUNT_STR == status) {
            tvAmount.setText(amountStr);
            tvAllAmount.setText("合计：" + amountStr);
        }
        // Starts with alipay_layout selected, which matches payType 2.
        payType = 2;
        alipayCb.setChecked(true);
        // Always called with true here, so the coupon row shows only when a coupon bean with a
        // positive count was passed.
        showCoupons(true, couponBean);
    }

    /**
     * X offsets are fractions of each view's own width. The recharge panel leaves and returns on
     * the left (0 to -1, -1 to 0), and the coupon panel on the right (1 to 0, 0 to 1). Showing one
     * panel while hiding the other therefore slides both in the same direction.
     */
    private void initAnimations() {
        rechargeSlideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f);
        rechargeSlideOut.setDuration(animDuration);

        rechargeSlideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f);
        rechargeSlideIn.setDuration(animDuration);

        couponSlideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f);
        couponSlideIn.setDuration(animDuration);

        couponSlideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f);
        couponSlideOut.setDuration(animDuration);
    }

    /**
     * Callers always pair this with the opposite call on the coupon panel, so exactly one panel is
     * visible after a swap.
     */
    private void setRechargeVisible(boolean visible) {
        if (visible) {
            rechargeLayout.startAnimation(rechargeSlideIn);
            rechargeLayout.setVisibility(View.VISIBLE);
        } else {
            rechargeLayout.startAnimation(rechargeSlideOut);
            rechargeLayout.setVisibility(View.GONE);
        }
    }

    private void setCouponVisible(boolean visible) {
        if (visible) {
            couponLayout.startAnimation(couponSlideIn);
            couponLayout.setVisibility(View.VISIBLE);
        } else {
            couponLayout.startAnimation(couponSlideOut);
            couponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the adapter, layout manager and divider, then shows the row. A null bean or a count
     * of zero or less hides the row, and in that case no item or tv_no listeners are set.
     */
    private void showCoupons(boolean available, CouponBean couponBean) {
        if (available) {
            rpCouponLayout.setVisibility(View.VISIBLE);
            couponAdapter = new CouponAdapter();
            cpRv.setLayoutManager(new LinearLayoutManager(getContext()));
            dividerDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, ContextCompat.getDrawable(getContext(), R.drawable.divider_transparent_vertical));
            dividerDecoration.setDividerSize(DensityUtils.dp2px(getContext(), 10.0F));
            cpRv.addItemDecoration(dividerDecoration);
            cpRv.setAdapter(couponAdapter);

            // For example, a count of 3 shows "3张优惠券" and loads that bean's detail list into the
            // adapter.
            if (couponBean != null && couponBean.getCount() > 0) {
                tvCoupon.setText(couponBean.getCount() + "张优惠券");
                couponAdapter.setNewData(couponBean.getCouponDetailList());
                bindCouponEvents();
            } else {
                rpCouponLayout.setVisibility(View.GONE);
            }
        } else {
            rpCouponLayout.setVisibility(View.GONE);
        }
    }

    private void bindCouponEvents() {
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose status is "1" can be chosen; other rows ignore the tap and show
                // the disabled background.
                if (couponAdapter.getData().get(position).getStatus().equals("1")) {
                    BuriedPointTracker.getInstance().onEvent("e_recharge_coupon_redPackets", couponAdapter.getData().get(position).getCouponId());
                    selectedCouponPosition = position;
                    selectedCouponId = couponAdapter.getData().get(position).getCouponId();
                    // 选择优惠券后合计金额
                    tvCoupon.setText("- ¥" + couponAdapter.getData().get(position).getAmount());
                    // For example, amount 50.0 and a coupon of 5.5 give 44.5, shown as "合计：¥44.50"
                    // after rounding half up to two places. Going through String.valueOf stops
                    // BigDecimal from taking the double's full binary expansion.
                    BigDecimal totalAmount = new BigDecimal(String.valueOf(amount - couponAdapter.getData().get(position).getAmount()));
                    tvAllAmount.setText("合计：¥" + totalAmount.setScale(2, BigDecimal.ROUND_HALF_UP));
                    // Rebinds all rows so that convert moves the check mark to the new position.
                    couponAdapter.notifyDataSetChanged();
                    setCouponVisible(false);
                    setRechargeVisible(true);
                }
            }
        });
        // setOnClickListener replaces the handler ButterKnife attached at bind time, so when
        // coupons exist a tv_no tap runs this code, not the tv_no case in onViewClicked.
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuriedPointTracker.getInstance().onEvent("e_recharge_coupon_nonuse");
                // Resets to no coupon and restores the coupon-count label.
                selectedCouponPosition = -1;
                selectedCouponId = "";
                couponAdapter.notifyDataSetChanged();
                tvCoupon.setText(couponBean.getCount() + "张优惠券");
                setCouponVisible(false);
                setRechargeVisible(true);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The back key can cancel the sheet, which then closes without reporting to the listener.
        getDialog().setCancelable(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // Writes the width back through the window attributes so the sheet spans the screen width
        // at the bottom.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @OnClick({R.id.wechat_layout, R.id.alipay_layout, R.id.iv_arrow, R.id.tv_no, R.id.tv_ok, R.id.rp_coupon_layout, R.id.qq_layout})
    public void onViewClicked(View view) {
        // The three payment rows act as one choice group: each checks its own box, clears the
        // other two and sets payType.
        switch (view.getId()) {
            case R.id.wechat_layout:
                wechatCb.setChecked(true);
                alipayCb.setChecked(false);
                qqCb.setChecked(false);
                payType = 1;
                break;
            case R.id.alipay_layout:
                alipayCb.setChecked(true);
                wechatCb.setChecked(false);
                qqCb.setChecked(false);
                payType = 2;
                break;
            case R.id.qq_layout:
                qqCb.setChecked(true);
                wechatCb.setChecked(false);
                alipayCb.setChecked(false);
                payType = 3;
                break;
            case R.id.rp_coupon_layout:
                BuriedPointTracker.getInstance().onEvent("e_recharge_coupon");
                setCouponVisible(true);
                setRechargeVisible(false);
                break;
            // Both this case and tv_no return from the coupon list to the payment panel without
            // changing the selection.
            case R.id.iv_arrow:
                setCouponVisible(false);
                setRechargeVisible(true);
                break;
            case R.id.tv_no:
                setCouponVisible(false);
                setRechargeVisible(true);
                break;
            // Dismisses first, then reports; with no listener the tap only closes the sheet.
            case R.id.tv_ok:
                dismiss();
                if (listener != null) {
                    listener.onPaymentSelected(this, payType, selectedCouponId);
                }
                break;
        }
    }

    /**
     * An inner, non-static class, so convert can read the dialog's selectedCouponPosition.
     */
    class CouponAdapter extends BaseQuickAdapter<CouponBean.CouponDetailListBean, BaseViewHolder> {

        public CouponAdapter() {
            super(R.layout.list_item_recharge_coupon);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponBean.CouponDetailListBean item) {
            // Checks only the row at selectedCouponPosition; a value of -1 checks none.
            if (selectedCouponPosition == helper.getAdapterPosition()) {
                helper.setChecked(R.id.cp_cb, true);
            } else {
                helper.setChecked(R.id.cp_cb, false);
            }
            helper.setText(R.id.tv_cp_amount, String.valueOf(item.getAmount()));
            helper.setText(R.id.tv_cp_des, item.getMinStartAmount());
            helper.setText(R.id.tv_cp_content, item.getTitle());
            helper.setText(R.id.tv_cp_time, item.getDueTime());
            // Status "1" gets coupon_bg and any other value gets the disabled background; a null
            // status throws here and in the click handler.
            helper.setBackgroundRes(R.id.layout, item.getStatus().equals("1") ? R.mipmap.coupon_bg : R.mipmap.coupon_disabled_bg);
        }
    }

    /**
     * Holds the settings until build; status defaults to 0, which is STATUS_AMOUNT.
     */
    public static class Builder {

        private PaymentListener listener;
        private String title;
        private String content;
        private boolean cancelable;
        private String buttonText;
        private String amountText;
        private CouponBean coupon;
        /**
         * Boxed so that build can tell an unset amount apart and skip its key.
         */
        private Double amount;
        private int status;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setAmount(Double amount) {
            this.amount = amount;
            return this;
        }

        public Builder setCoupon(CouponBean coupon) {
            this.coupon = coupon;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setListener(PaymentListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setAmountText(String amountText) {
            this.amountText = amountText;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        /**
         * Each build makes a new dialog with its own Bundle. The amount and coupon keys are
         * written only when set, and the listener goes into a field, not the Bundle.
         */
        public RechargePaymentDialog build() {
            RechargePaymentDialog dialog = newInstance();
            Bundle args = new Bundle();
            args.putBoolean("isCancel", cancelable);
            args.putString("title", title);
            if (amount != null) {
                args.putDouble("amount", amount);
            }
            args.putString("content", content);
            args.putString("btnText", buttonText);
            args.putString("amountStr", amountText);
            if (coupon != null) {
                args.putSerializable("mCouponBean", coupon);
            }
            args.putInt("status", status);
            dialog.setArguments(args);
            dialog.setListener(listener);
            return dialog;
        }

    }
}
