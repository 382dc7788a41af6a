/*
 * Turns three login counters into the strings ChampionRewardDialog shows: a fixed title, a content
 * line with this week's and the total login days, and the coin text under the bottom key. The
 * caller's CloseListener is adapted to the parent's listener. There is no view code here, so
 * everything shown comes from the arguments Bundle.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.os.Bundle;

import com.peltavan.pcg.base.BaseDialogFragment;

/**
 * Daily login reward popup: today's coins and the days logged in this week and in all, shown in
 * the champion reward popup's title, coin line and content; its button closes it.
 */
public class LoginRewardDialog extends ChampionRewardDialog {

    public interface CloseListener {
        void onClose(LoginRewardDialog dialog);
    }

    public static class Builder extends DialogBuilder {
        /**
         * The counters default to 0, so a value that was never set is shown as 0.
         */
        private int dayCoins;
        private int weekLoginDays;
        private int loginDays;
        private boolean cancelable;
        private CloseListener listener;

        public Builder setDayCoins(int dayCoins) {
            this.dayCoins = dayCoins;
            return this;
        }

        public Builder setWeekLoginDays(int weekLoginDays) {
            this.weekLoginDays = weekLoginDays;
            return this;
        }

        public Builder setLoginDays(int loginDays) {
            this.loginDays = loginDays;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setListener(CloseListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public BaseDialogFragment build() {
            final LoginRewardDialog dialog = new LoginRewardDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", "每日登录奖励");
            // Plain concatenation; for example, weekLoginDays 3 and loginDays 10 put 3 and 10 into
            // the two slots of the fixed sentence.
            bundle.putString("content", "本周已登录" + weekLoginDays + "天，累计登录" + loginDays + "天");
            // For dayCoins 5, the text is a plus sign, then 5, then the fixed suffix.
            bundle.putString("bottom", "+" + dayCoins + "币");
            bundle.putBoolean("isCancel", cancelable);
            // Not type 3, so the bottom line stays hidden.
            bundle.putString("type", "");
            dialog.setArguments(bundle);
            // Captured now, so the dialog keeps the listener that was set before build.
            final CloseListener closeListener = listener;
            dialog.setListener(new ChampionRewardListener() {
                @Override
                public void onReceive(ChampionRewardDialog champion, boolean isAvoid) {
                    if (closeListener != null) {
                        closeListener.onClose(dialog);
                    }
                }
            });
            return dialog;
        }
    }
}
