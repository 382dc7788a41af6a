/*
 * Card view for one game that inflates view_game into itself, shows a name and a reward name,
 * loads the game and reward images by URL as bitmaps, and forwards a tap on the card to a
 * ClickCallback.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.utils.DensityUtils;

public class GameView extends LinearLayout {
    private ClickCallback clickCallback;
    private ImageView gameImage;
    private ImageView rewardImage;
    private TextView nameText;
    private TextView rewardNameText;
    private LinearLayout rootLayout;
    private Context context;

    public void setOnClickCallBack(ClickCallback clickCallBack) {
        this.clickCallback = clickCallBack;
    }

    public GameView(Context context) {
        super(context);
        initView(context);
    }

    public GameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setName(String name) {
        nameText.setText(name);
    }

    public void setImage(String gameImageUrl) {
         // Loads with the context captured in initView.
         Glide.with(context).load(gameImageUrl).asBitmap().into(gameImage);
    }
    public void setRewardImage(String rewardImageUrl ) {
        Glide.with(context).load(rewardImageUrl).asBitmap().into(rewardImage);
    }

    public void setRewardName(String rewardName) {
        rewardNameText.setText(rewardName);
    }

    private void initView(final Context context) {
        this.context = context;
        // Inflating with a null parent drops the layout root's params, so fixed ones are set
        // below: wrap-content width, a 175 height and 10 side margins, each converted by
        // DensityUtils.dp2px.
        View view = LayoutInflater.from(context).inflate(R.layout.view_game, null);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        rewardNameText = (TextView) view.findViewById(R.id.tv_reward_name);
        gameImage = (ImageView) view.findViewById(R.id.iv_game);
        rewardImage = (ImageView) view.findViewById(R.id.iv_reward);
        LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,DensityUtils.dp2px(context,175));
        params.leftMargin = DensityUtils.dp2px(context,10);
        params.rightMargin = DensityUtils.dp2px(context,10);
        view.setLayoutParams(params);
        // The tap handler calls clickCallback directly, so setOnClickCallBack must have been given
        // a callback before the card is tapped.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCallback.onGameClick();
            }
        });
        addView(view);
    }


    /**
     * Implemented by the owner to react to a tap anywhere on the card.
     */
    public interface ClickCallback {
        void onGameClick();
    }

}
