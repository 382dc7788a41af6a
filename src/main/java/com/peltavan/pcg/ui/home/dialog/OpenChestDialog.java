/*
 * Shows a full-screen dialog whose ChestView is filled from an OpenBoxBean passed through the
 * fragment arguments. ChestDialogBuilder serialises the bean and the cancel flag into a Bundle and
 * sets the close listener on the instance. onCreateView binds the views, reads the bean back and
 * hands it to the chest view. A tap on the chest view or the root layout notifies the close
 * listener and then dismisses the dialog.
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
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;
import com.peltavan.pcg.ui.home.bean.OpenBoxBean;
import com.peltavan.pcg.utils.LogUtils;
import com.peltavan.pcg.widgets.ChestView;

/**
 * 活动开宝箱
 */
public class OpenChestDialog extends BaseDialogFragment {
    @BindView(R.id.dialog_open_chest_view)
    ChestView mViewChest;
    @BindView(R.id.dialog_open_chest_layout)
    LinearLayout mLayoutRoot;
    private static String TAG = "dev*OpenChestDialog";
    /**
     * Holds the bean last passed to setChestData. It is read back from the arguments in
     * onCreateView, so a recreated dialog gets it again.
     */
    private OpenBoxBean boxData;
    private ChestCloseListener closeListener;

    public interface ChestCloseListener {
        void onClose();
    }

    public void setCloseListener(ChestCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    private static OpenChestDialog newInstance() {
        LogUtils.debug(TAG, "newInstance");
        return new OpenChestDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_open_chest, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The key must match the one build writes. A missing key gives null, which is passed on to
        // ChestView unchanged.
        boxData = (OpenBoxBean) getArguments().getSerializable("mOpenBoxBean");
        setChestData(boxData);
        return view;
    }

    @OnClick({R.id.dialog_open_chest_view, R.id.dialog_open_chest_layout})
    public void onClick(View v) {
        // The listener runs before dismiss, and it runs for every tap on either bound view.
        if (closeListener != null) {
            closeListener.onClose();
        }
        switch (v.getId()) {
            case R.id.dialog_open_chest_view:
                dismiss();
                break;
            case R.id.dialog_open_chest_layout:
                dismiss();
                break;
        }
    }

    /**
     * Must only be called after onCreateView has bound mViewChest, since it writes straight into
     * that view.
     */
    public void setChestData(OpenBoxBean boxData) {
        this.boxData = boxData;
        mViewChest.setChests(boxData);
    }

    @Override
    public void onStart() {
        super.onStart();
        // build always writes the builder flag, which is false unless setCancelable(true) was
        // called, so the true default applies only without that key.
        boolean cancelable = getArguments().getBoolean("isCancel", true);
        getDialog().setCancelable(cancelable);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Top gravity with MATCH_PARENT width and height makes the transparent window cover the
        // screen instead of sitting as a small centred box.
        getDialog().getWindow().setGravity(Gravity.TOP);
        WindowManager.LayoutParams attrs = getDialog().getWindow().getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(attrs);
    }

    public static class ChestDialogBuilder extends DialogBuilder {
        private boolean cancelable;
        private OpenBoxBean boxData;
        private ChestCloseListener closeListener;

        public ChestDialogBuilder setBoxData(OpenBoxBean boxData) {
            this.boxData = boxData;
            return this;
        }

        public ChestDialogBuilder setCloseListener(ChestCloseListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public ChestDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The declared return type is the base class, so callers that need OpenChestDialog methods
         * must cast.
         */
        @Override
        public BaseDialogFragment build() {
            OpenChestDialog dialog = OpenChestDialog.newInstance();
            Bundle arg = new Bundle();
            arg.putSerializable("mOpenBoxBean", boxData);
            arg.putBoolean("isCancel", cancelable);
            dialog.setArguments(arg);
            dialog.setCloseListener(closeListener);
            return dialog;
        }
    }
}
