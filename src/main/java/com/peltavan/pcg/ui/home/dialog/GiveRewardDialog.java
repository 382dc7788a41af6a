/*
 * Reuses ChampionRewardDialog for the coin reward popup. The Builder packs title, content, coin
 * text, bottom text, cancel flag and type into the arguments Bundle under the keys the parent
 * reads. It also wraps the caller's CloseListener in a ChampionRewardListener. onCreateView lets
 * the parent build the view first; then, when bottom text was given, it shows the bottom row with
 * that text and no image.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltavan.pcg.base.BaseDialogFragment;

/**
 * Coin reward popup (home alert types 1 and 2): title, content, the coins given and a line of
 * text below. It is the champion reward popup without the bottom image; its button closes it.
 */
public class GiveRewardDialog extends ChampionRewardDialog {

    public interface CloseListener {
        void onClose(GiveRewardDialog dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent must inflate and bind first, because bottomLayout, ivBottom and
        // tvBottomContent are only usable after this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The champion popup shows its bottom line only for type 3; this one shows the text alone.
        String bottomContent = getArguments().getString("bottom2");
        // With no bottom text, the row stays as the parent left it.
        if (bottomContent != null) {
            bottomLayout.setVisibility(View.VISIBLE);
            ivBottom.setVisibility(View.GONE);
            tvBottomContent.setText(bottomContent);
        }
        return view;
    }

    /**
     * Extends DialogBuilder so it can be held alongside the other popup builders. Every field is
     * optional, and a string that was never set goes into the Bundle as null, except type.
     */
    public static class Builder extends DialogBuilder {
        private String title;
        private String content;
        private String type;
        private String bottomContent;
        private String gameCurrency;
        private boolean cancelable;
        private CloseListener listener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setBottomContent(String bottomContent) {
            this.bottomContent = bottomContent;
            return this;
        }

        public Builder setGameCurrency(String gameCurrency) {
            this.gameCurrency = gameCurrency;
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
            final GiveRewardDialog dialog = new GiveRewardDialog();
            // The keys ChampionRewardDialog reads.
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("content", content);
            bundle.putString("bottom", gameCurrency);
            bundle.putString("bottom2", bottomContent);
            bundle.putBoolean("isCancel", cancelable);
            // A null type is stored as the empty string rather than as null.
            bundle.putString("type", type == null ? "" : type);
            dialog.setArguments(bundle);
            // Copied into a final local, so the adapter keeps the listener set at build time; a
            // later setListener on the builder does not reach this dialog.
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
