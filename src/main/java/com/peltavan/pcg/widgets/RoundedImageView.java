/*
 * Adds no behaviour: both constructors pass straight to RoundImageView, so this class only gives
 * that view a second name for layouts.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name ChampionRewardDialog's layout uses for RoundImageView, the image cropped to round
 * corners.
 */
public class RoundedImageView extends RoundImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
