/*
 * Shows the low-coins popup centered on a transparent window, with invite, recharge and close
 * buttons all routed to onViewClicked by the generated binding. The Builder copies its two
 * listeners into fields. No arguments are set, so onStart leaves cancelling at the dialog's
 * default. Only the close icon dismisses on its own; the two action buttons leave the dialog open
 * unless their listener closes it.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;

/**
 * Not enough game coins to play: invite friends for coins or go to recharge. Each button only
 * calls its listener; the listener dismisses.
 */
public class GameCoinMatureDialog extends BaseDialogFragment {
    /**
     * Both come only from Builder.build and may be null, in which case their button does nothing.
     */
    private OnActionListener inviteListener;
    private OnActionListener rechargeListener;

    public interface OnActionListener {
        void onAction(GameCoinMatureDialog dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_game_coin_mature, container, false);
        // Binds all three buttons through GameCoinMatureDialog_ViewBinding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.btn_invite, R.id.btn_recharge, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_invite:
                // With a null listener, this tap is a no-op and the dialog stays open.
                if (inviteListener != null) {
                    inviteListener.onAction(this);
                }
                break;
            case R.id.btn_recharge:
                if (rechargeListener != null) {
                    rechargeListener.onAction(this);
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the other builders, it sets no cancel flag and no arguments Bundle.
     */
    public static class Builder {
        private OnActionListener inviteListener;
        private OnActionListener rechargeListener;

        public Builder setInviteListener(OnActionListener inviteListener) {
            this.inviteListener = inviteListener;
            return this;
        }

        public Builder setRechargeListener(OnActionListener rechargeListener) {
            this.rechargeListener = rechargeListener;
            return this;
        }

        public GameCoinMatureDialog build() {
            GameCoinMatureDialog dialog = new GameCoinMatureDialog();
            dialog.inviteListener = inviteListener;
            dialog.rechargeListener = rechargeListener;
            return dialog;
        }
    }
}
