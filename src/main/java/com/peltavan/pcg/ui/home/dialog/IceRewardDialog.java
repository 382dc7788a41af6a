/*
 * Reuses ChampionRewardDialog for the ice reward popup. The Builder stores title, content, bottom
 * text, image URL, cancel flag and type in the arguments Bundle and adapts the caller's
 * CloseListener. After the parent builds the view, onCreateView always shows the bottom row, fills
 * in its text and loads the image into ivBottom with Glide. The Bundle carries no bottom key.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;
import com.peltavan.pcg.widgets.glide.GlideRoundTransform;

/**
 * Ice reward popup (alert type 5): title, content and a bottom line with its image, as the
 * champion reward popup shows them; its button closes it.
 */
public class IceRewardDialog extends ChampionRewardDialog {

    public interface CloseListener {
        void onClose(IceRewardDialog dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent inflates and binds first, so the inherited views exist before they are
        // changed below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The champion popup fills its bottom line only for type 3; this one always does.
        String bottomContent = getArguments().getString("bottom2");
        String imageUrl = getArguments().getString("bottom3");
        // Unlike GiveRewardDialog, the row is shown whether or not text or an image was given; a
        // null text shows as empty.
        bottomLayout.setVisibility(View.VISIBLE);
        tvBottomContent.setText(bottomContent == null ? "" : bottomContent);
        // Glide is tied to the activity, so the load follows the activity's lifecycle; a null URL
        // is passed on as an empty string.
        Glide.with(getActivity())
                .load(imageUrl == null ? "" : imageUrl)
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default).transform(new BitmapTransformation[]{new GlideRoundTransform(getActivity(), 90)})
                .into(ivBottom);
        return view;
    }

    public static class Builder extends DialogBuilder {
        private String title;
        private String content;
        private String type;
        private String bottomContent;
        private String imageUrl;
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

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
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
            final IceRewardDialog dialog = new IceRewardDialog();
            // The keys ChampionRewardDialog reads; there is no coin line.
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("content", content);
            bundle.putString("bottom2", bottomContent);
            bundle.putString("bottom3", imageUrl);
            bundle.putBoolean("isCancel", cancelable);
            // A null type is stored as the empty string.
            bundle.putString("type", type == null ? "" : type);
            dialog.setArguments(bundle);
            // Captured at build time, so a later setListener on the builder does not change this
            // dialog.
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
