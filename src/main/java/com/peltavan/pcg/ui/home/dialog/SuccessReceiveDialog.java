/*
 * Shows a centered dialog without a title that reports a received item, reading its text, image
 * address and cancel flag from the arguments bundle that the nested Builder fills. onCreateView
 * binds the views, fills the text and image and starts two endless animations; onStart then
 * applies the cancel flag and a transparent, centered window. The see button hands this dialog to
 * the optional listener, then dismisses it.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;
import com.peltavan.pcg.widgets.glide.GlideRoundTransform;

public class SuccessReceiveDialog extends BaseDialogFragment {

    /**
     * Builder.build calls this right after setArguments; with a null listener the see button only
     * dismisses.
     */
    public void setListener(OnSeeClickListener listener) {
        this.listener = listener;
    }

    private OnSeeClickListener listener;

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_star_bg)
    ImageView ivStarBg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_receive)
    ImageView ivReceive;

    private static SuccessReceiveDialog newInstance() {
        return new SuccessReceiveDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set on the dialog, so it
        // comes first, ahead of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_success_receive, container, false);
        unbinder = ButterKnife.bind(this, view);
        bindContent();
        startAnimations();
        return view;
    }

    private void bindContent() {
        // A null content keeps the text the layout already gives tv_content; any non-null value,
        // even an empty one, replaces it.
        tvContent.setText(getArguments().getString("content") == null ? tvContent.getText().toString() : getArguments().getString("content"));
        // A null url becomes an empty string that gives Glide nothing to fetch, so the default
        // image used as placeholder also shows as the error image.
        Glide.with(getActivity()).load(getArguments().getString("url") == null ? "" : getArguments().getString("url"))
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .transform(new GlideRoundTransform(getActivity(), 10))
                .into(ivReceive);
    }

    @Override
    public void onStart() {
        super.onStart();
        // isCancel defaults to false here and in Builder, so unless setCancelable(true) was
        // called, back and outside taps are ignored.
        getDialog().setCancelable(getArguments().getBoolean("isCancel", false));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    private void startAnimations() {
        // Pivots at half the view's own width and height so iv_bg spins about its center; the
        // linear interpolator keeps the speed even between repeats.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(3000);//设置动画持续周期
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotateAnimation.setStartOffset(10);//执行前的等待时间
        ivBg.setAnimation(rotateAnimation);
        // Fades from full to 0.2 opacity in 3000 ms; REVERSE makes every second repeat fade back
        // up, so one full pulse takes 6000 ms.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
        animation.setDuration(3000);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        ivStarBg.setAnimation(animation);
    }


    @OnClick(R.id.btn_see)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_see:
                if (listener != null) {
                    listener.onSeeClick(this);

                }
                dismiss();
                break;
        }
    }


    public interface OnSeeClickListener {
        void onSeeClick(SuccessReceiveDialog dialog);
    }

    /**
     * Setters only store values and build copies them into a new bundle, so later setter calls do
     * not reach dialogs already built.
     */
    public static class Builder {
        private boolean cancelable;
        private String content;
        private OnSeeClickListener listener;
        private String url;

        public Builder() {
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setListener(OnSeeClickListener listener) {
            this.listener = listener;
            return this;
        }

        public SuccessReceiveDialog build() {
            SuccessReceiveDialog dialog = SuccessReceiveDialog.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCancel", cancelable);
            bundle.putString("content", content);
            bundle.putString("url", url);
            dialog.setArguments(bundle);
            dialog.setListener(listener);
            return dialog;
        }
    }
}
