/*
 * Fills a PenguinDialog subclass instance with fixed texts, so callers supply only two listeners
 * and the cancel flag. PenguinDialog.Builder.fill writes the arguments and the adapted listeners
 * into it.
 */
package com.peltavan.pcg.ui.home.dialog;

/**
 * The machine is offered to this user after queueing: give the turn up or start playing. It is the
 * two-button prompt with fixed texts; each button only calls its listener; the listener dismisses.
 */
public class GameReadyDialog extends PenguinDialog {

    /**
     * Receives the dialog typed as GameReadyDialog rather than as PenguinDialog.
     */
    public interface OnActionListener {
        void onAction(GameReadyDialog dialog);
    }

    public static class Builder {
        private OnActionListener cancelListener;
        private OnActionListener enterListener;
        /**
         * Starts false and is always passed on, so PenguinDialog.Builder's own default of true
         * never applies here.
         */
        private boolean cancelable;

        public Builder setCancelListener(OnActionListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setEnterListener(OnActionListener enterListener) {
            this.enterListener = enterListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public GameReadyDialog build() {
            // Created first so that the adapter listeners below can capture it and hand the typed
            // instance to the caller's listeners.
            final GameReadyDialog dialog = new GameReadyDialog();
            return new PenguinDialog.Builder()
                    .setTitle("轮到你了")
                    .setContent("娃娃机已为你准备好，是否开始游戏？")
                    .setCancelBtnText("放弃")
                    .setEnterBtnText("开始游戏")
                    .setCancelListener(new PenguinDialog.ButtonClickListener() {
                        @Override
                        public void onClick(PenguinDialog penguin) {
                            // The builder's listener fields are read at click time, so a later
                            // setCancelListener or setEnterListener on this builder still reaches
                            // a dialog that was already built.
                            if (cancelListener != null) {
                                cancelListener.onAction(dialog);
                            }
                        }
                    })
                    .setEnterListener(new PenguinDialog.ButtonClickListener() {
                        @Override
                        public void onClick(PenguinDialog penguin) {
                            if (enterListener != null) {
                                enterListener.onAction(dialog);
                            }
                        }
                    })
                    .setCancelable(cancelable)
                    .fill(dialog);
        }
    }
}
