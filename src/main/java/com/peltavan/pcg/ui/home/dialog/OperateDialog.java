/*
 * Shows a promotional popup with a title, an image loaded by Glide, an OK button and a close icon,
 * all driven by the fragment arguments that OperateDialogBuilder writes. populateViews fills the
 * views and keeps the target link and the root layout's background animation. onStart starts that
 * animation and onStop stops it. OK passes the link to the listener as a web URL or as a parsed
 * app-scheme Uri, depending on what the link contains, and then dismisses; the close icon only
 * dismisses.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;

public class OperateDialog extends BaseDialogFragment {
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Taken from llLayout's background. A background that is not an AnimationDrawable makes the
     * cast in populateViews throw, while a null background leaves this null and the start and stop
     * calls are skipped.
     */
    private AnimationDrawable animationDrawable;
    private OperateClickListener clickListener;
    /**
     * The raw link from the "uri" argument. It is null when the builder had none, and then OK only
     * dismisses.
     */
    private String targetUri;

    public interface OperateClickListener {
        void onOpenUrl(OperateDialog dialog, String url);

        void onOpenUri(OperateDialog dialog, Uri uri);
    }

    public void setClickListener(OperateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private static OperateDialog newInstance() {
        return new OperateDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_operate, container, false);
        unbinder = ButterKnife.bind(this, view);
        populateViews();
        return view;
    }

    private void populateViews() {
        // A null title or button text keeps the layout's own text. A null image address becomes an
        // empty string before it is passed to Glide.
        String title = getArguments().getString("title") == null ? tvTitle.getText().toString() : getArguments().getString("title");
        String btnText = getArguments().getString("btnText") == null ? btnOk.getText().toString() : getArguments().getString("btnText");
        String img = getArguments().getString("img") == null ? "" : getArguments().getString("img");

        tvTitle.setText(title);
        btnOk.setText(btnText);

        // Glide.with(getActivity()) ties the load to the hosting activity's lifecycle.
        Glide.with(getActivity()).load(img).asBitmap().into(ivPic);

        targetUri = getArguments().getString("uri");
        animationDrawable = (AnimationDrawable) llLayout.getBackground();
    }

    private void startAnimation() {
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    private void stopAnimation() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The default here is false, and build always writes the builder flag, which is also false
        // unless set, so the dialog is not cancelable by default.
        boolean cancelable = getArguments().getBoolean("isCancel", false);
        getDialog().setCancelable(cancelable);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The animation is started here and stopped in onStop.
        startAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopAnimation();
    }

    @OnClick({R.id.iv_close, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_ok:
                if (clickListener != null) {
                    //打开http协议或https
                    if (targetUri != null && (targetUri.contains("http://") || targetUri.contains("https://"))) {
                        clickListener.onOpenUrl(this, targetUri);
                        //打开项目scheme
                    } else if (targetUri != null && targetUri.contains("qiezhuawawa://")) {
                        Uri uri = Uri.parse(targetUri);
                        clickListener.onOpenUri(this, uri);
                    }
                }
                // dismiss runs after the listener call, whether or not a listener or a link was
                // present.
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * imageUrl is stored under "img" and buttonText under "btnText". Unset strings are stored as
     * null and fall back to the layout defaults in populateViews.
     */
    public static class OperateDialogBuilder {
        private boolean cancelable;
        private String title, imageUrl, uri, buttonText;
        private OperateClickListener clickListener;

        public OperateDialogBuilder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public OperateDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public OperateDialogBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public OperateDialogBuilder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public OperateDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public OperateDialogBuilder setClickListener(OperateClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public OperateDialog build() {
            OperateDialog dialog = OperateDialog.newInstance();
            Bundle arg = new Bundle();
            arg.putBoolean("isCancel", cancelable);
            arg.putString("img", imageUrl);
            arg.putString("title", title);
            arg.putString("uri", uri);
            arg.putString("btnText", buttonText);
            dialog.setArguments(arg);
            dialog.setClickListener(clickListener);
            return dialog;
        }
    }
}
