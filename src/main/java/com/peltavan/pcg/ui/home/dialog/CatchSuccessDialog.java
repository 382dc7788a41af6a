/*
 * Centered dialog fragment that shows a continuously spinning background image and three buttons:
 * share, give and close. Callers create it through the nested builder, which puts the cancelable
 * flag and order id into the arguments Bundle and attaches the listener. onCreateView inflates the
 * layout, binds views and starts the rotation, and onStart then applies the cancelable flag and
 * window styling. Every button click dismisses the dialog; share and give first call the listener
 * if one is set. The listener is held only in a field, not in the arguments, so it is not part of
 * the state Android restores when it recreates a fragment.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;

public class CatchSuccessDialog extends BaseDialogFragment {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    private CatchSuccessListener listener;
    private io.reactivex.disposables.Disposable disposable;

    public interface CatchSuccessListener {
        void onShare(CatchSuccessDialog catchSuccessDialog);
        void onGive(CatchSuccessDialog catchSuccessDialog);
    }

    public static class CatchSuccessDialogBuilder {
        private boolean cancelable;
        private String orderId;
        private CatchSuccessListener listener;


        public CatchSuccessDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CatchSuccessDialogBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public CatchSuccessDialogBuilder setListener(CatchSuccessListener listener) {
            this.listener = listener;
            return this;
        }

        public CatchSuccessDialog build() {
            CatchSuccessDialog catchSuccessDialog = CatchSuccessDialog.newInstance();
            Bundle bundle = new Bundle();
            // cancelable defaults to false when setCancelable is never called, so a built dialog
            // is non-cancelable unless the caller asks otherwise; the default of true used in
            // onStart applies only when the key is absent.
            bundle.putBoolean("isCancel", cancelable);
            bundle.putString("orderId", orderId);
            catchSuccessDialog.setArguments(bundle);
            catchSuccessDialog.setListener(listener);
            return catchSuccessDialog;
        }
    }

    public void setListener(CatchSuccessListener listener) {
        this.listener = listener;
    }


    /**
     * Private so that new instances come from the builder, which is what fills in the arguments.
     */
    private static CatchSuccessDialog newInstance() {
        return new CatchSuccessDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Android requires a window feature to be requested before content is added, so this runs
        // before the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View rootView = inflater.inflate(
                R.layout.dialog_catch_success, container, false);
        // The returned Unbinder goes into the field inherited from the base class.
        unbinder = ButterKnife.bind(this, rootView);

        // Must run after binding, because ivBg is assigned by ButterKnife.bind and is still null
        // before it.
        startIconRotation();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The key holds whatever the builder stored; true is used only if the arguments lack it.
        getDialog().setCancelable(getArguments().getBoolean("isCancel", true));
        // A ColorDrawable created with no color is fully transparent, so only the inflated
        // layout's own drawing is visible around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        getDialog().getWindow().setGravity(Gravity.CENTER);

    }


    private void startIconRotation() {
        // Pivot values of 0.5 relative to self put the rotation center at the middle of the image,
        // so it spins in place instead of swinging around a corner.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        // One full 360-degree turn every 3000 ms, which with the linear interpolator is a steady
        // 120 degrees per second, repeated without end.
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);
        // setAnimation attaches the animation without forcing it to start; with no start time set,
        // it begins when the view is first drawn, after the 10 ms offset.
        ivBg.setAnimation(rotateAnimation);
    }

    @OnClick({R.id.ibt_share, R.id.iv_close, R.id.ibt_give})
    public void onViewClicked(View view) {
        // Share and give call the listener before dismissing, so the listener still gets a live
        // dialog reference; close dismisses without any callback.
        switch (view.getId()) {
            case R.id.ibt_share:
                if (listener != null) {
                    listener.onShare(this);
                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ibt_give:
                if (listener != null) {
                    listener.onGive(this);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
