/*
 * Dialog fragment that shows a title, a content line and a currency line, plus, only when the type
 * argument is "3", an extra bottom text and an image loaded with Glide; for any other type the
 * bottom section is hidden. The nested builder packs its values into the arguments Bundle and
 * attaches the listener, and populateViews reads the values back under the same keys. onStart
 * applies the cancelable flag, a transparent window background and center gravity. The receive
 * button calls the listener with isAvoid set to false, and every click dismisses the dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;
import com.peltavan.pcg.widgets.RoundedImageView;
import com.peltavan.pcg.widgets.glide.GlideRoundTransform;

public class ChampionRewardDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.tv_game_currency)
    TextView tvGameCurrency;
    @BindView(R.id.tv_bottom_content)
    TextView tvBottomContent;
    @BindView(R.id.iv_bottom)
    RoundedImageView ivBottom;
    private ChampionRewardListener listener;

    public interface ChampionRewardListener {
        void onReceive(ChampionRewardDialog dialog, boolean isAvoid);
    }

    public static class ChampionRewardDialogBuilder extends DialogBuilder {
        private String title;
        private String content;
        private String gameCurrency;//游戏货币
        private String bottomContent;
        private String imageUrl;
        private String type;
        private boolean cancelable;
        private ChampionRewardListener listener;


        /**
         * Unlike the other builder setters, setListener returns void, so it cannot be chained and
         * must be called as a separate statement.
         */
        public ChampionRewardListener getListener() {
            return listener;
        }

        public void setListener(ChampionRewardListener listener) {
            this.listener = listener;
        }

        public ChampionRewardDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ChampionRewardDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public ChampionRewardDialogBuilder setGameCurrency(String gameCurrency) {
            this.gameCurrency = gameCurrency;
            return this;
        }

        public ChampionRewardDialogBuilder setBottomContent(String bottomContent) {
            this.bottomContent = bottomContent;
            return this;
        }

        public ChampionRewardDialogBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ChampionRewardDialogBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public ChampionRewardDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @Override
        public BaseDialogFragment build() {
            ChampionRewardDialog dialog = ChampionRewardDialog.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("content", content);
            // The keys do not match the field names: gameCurrency goes under "bottom",
            // bottomContent under "bottom2" and imageUrl under "bottom3". populateViews reads them
            // back with these same keys, so a rename must change both sides.
            bundle.putString("bottom", gameCurrency);
            bundle.putString("bottom2", bottomContent);
            bundle.putString("bottom3", imageUrl);
            bundle.putBoolean("isCancel", cancelable);
            // setType must be given a non-null value, because populateViews calls equals on it and
            // a missing type would throw a NullPointerException.
            bundle.putString("type", type);
            dialog.setArguments(bundle);
            dialog.setListener(listener);
            return dialog;
        }
    }

    public void setListener(ChampionRewardListener listener) {
        this.listener = listener;
    }

    /**
     * Private so that dialogs are only created through the builder, which is what supplies the
     * arguments.
     */
    private static ChampionRewardDialog newInstance() {
        return new ChampionRewardDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View rootView = inflater.inflate(
                R.layout.dialog_champion_reward, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Runs after ButterKnife.bind, since every view it writes to is assigned by the binding.
        populateViews();

        return rootView;
    }

    private void populateViews() {
        // A null title keeps the text already set in the layout; for example, if setTitle was
        // never called, the layout's default title stays. The content line follows the same rule.
        mTvTitle.setText(getArguments().getString("title") == null ? mTvTitle.getText().toString() : getArguments().getString("title"));
        mTvContent.setText(getArguments().getString("content") == null ? mTvContent.getText().toString() : getArguments().getString("content"));
        // The currency line falls back to an empty string rather than the layout text, so a
        // missing value clears it.
        tvGameCurrency.setText(getArguments().getString("bottom") == null ? "" : getArguments().getString("bottom"));
        // Compares strings, so only the exact text "3" shows the bottom section; a value such as
        // "03" hides it.
        if (getArguments().getString("type").equals("3")) {
            tvBottomContent.setText(getArguments().getString("bottom2") == null ? "" : getArguments().getString("bottom2"));
            // A null URL is passed as an empty string. The same default drawable is used both as
            // the placeholder while loading and as the image on error, and a GlideRoundTransform
            // is applied before the image is set.
            Glide.with(getActivity())
                    .load(getArguments().getString("bottom3") == null ? "" : getArguments().getString("bottom3"))
                    .placeholder(R.mipmap.home_img_default)
                    .error(R.mipmap.home_img_default).transform(new BitmapTransformation[]{new GlideRoundTransform(getActivity(), 90)})
                    .into(ivBottom);
        } else {
            // GONE removes the whole bottom section from the layout so it takes no space, not just
            // hides its contents.
            bottomLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The default of true applies only when the key is missing; the builder always writes the
        // key, and its own default is false.
        getDialog().setCancelable(getArguments().getBoolean("isCancel", true));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        getDialog().getWindow().setGravity(Gravity.CENTER);

    }

    @OnClick(R.id.btn_receive)
    public void onViewClicked(View view) {
        // dismiss sits after the switch, so any click routed here closes the dialog, and isAvoid
        // is always false from this button.
        switch (view.getId()) {
            case R.id.btn_receive:
                if (listener != null) {
                    listener.onReceive(this, false);
                }
                break;
        }
        dismiss();
    }
}
