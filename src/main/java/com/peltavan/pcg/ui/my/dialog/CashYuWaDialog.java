/*
 * Shows a centered, title-less dialog from the dialog_chsh_yuwa layout whose only action, btn_ok,
 * closes it. Instances come only through Factory, because newInstance is private. ButterKnife
 * binds the click in onCreateView, and the window look is set in onStart.
 */
package com.peltavan.pcg.ui.my.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;
import com.peltavan.pcg.ui.home.dialog.DialogBuilder;

public class CashYuWaDialog extends BaseDialogFragment {

    private static CashYuWaDialog newInstance() {
        return new CashYuWaDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the content view is added, so this runs
        // before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_chsh_yuwa, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart because the dialog window exists by then; the transparent
        // background lets the layout's own shape show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        dismiss();
    }

    public static class Factory extends DialogBuilder {

        @Override
        public BaseDialogFragment build() {
            return CashYuWaDialog.newInstance();
        }
    }
}
