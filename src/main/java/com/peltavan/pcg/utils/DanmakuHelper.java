/*
 * Builds each danmaku as a spanned string whose first character is drawn as the sender's avatar,
 * colours it by whether the current user sent it, and hands it to the view. init must run first,
 * because avatarSize stays 0 until then and an avatar bounded at 0 by 0 would not show.
 */
package com.peltavan.pcg.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Puts room chat on the danmaku view: each comment is the sender's avatar followed by the text,
 * the current user's own comments in their own colour.
 */
public class DanmakuHelper {
    private static final int SELF_COLOR = Color.YELLOW;
    private static final int OTHER_COLOR = Color.WHITE;
    private static final float AVATAR_DP = 20;

    private final DanmakuView danmakuView;
    private int avatarSize;

    public DanmakuHelper(DanmakuView danmakuView) {
        this.danmakuView = danmakuView;
    }

    /**
     * Sizes the avatars for this screen's density; must run before the first addDanmaku.
     */
    public void init() {
        // Converts 20 dp to pixels at this screen's density: 60 px at density 3, 40 px at density
        // 2.
        avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AVATAR_DP,
                danmakuView.getResources().getDisplayMetrics());
    }

    public void addDanmaku(String text, boolean isSelf, Drawable avatar) {
        // The avatar stands in for the first character of the comment.
        avatar.setBounds(0, 0, avatarSize, avatarSize);
        // Two spaces: the ImageSpan covers only the first one, and the second leaves a gap between
        // the avatar and the text.
        SpannableStringBuilder content = new SpannableStringBuilder("  ");
        content.setSpan(new ImageSpan(avatar), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.append(text);
        BaseDanmaku danmaku = new BaseDanmaku();
        danmaku.text = content;
        danmaku.textColor = isSelf ? SELF_COLOR : OTHER_COLOR;
        danmakuView.addDanmaku(danmaku);
    }
}
