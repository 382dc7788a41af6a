/*
 * Scales each ViewPager page vertically by its distance from the centre, leaving its width
 * untouched.
 */
package com.peltavan.pcg.widgets;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Banner effect: the centred page is full size and its neighbours shrink in height, down to
 * MIN_SCALE one page away.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the centred page, -1 and 1 for its neighbours.
        float distance = Math.min(Math.abs(position), 1f);
        // e.g. position 0.5 gives 1 - 0.5 * 0.15 = 0.925; any page more than one away stays at
        // 0.85.
        page.setScaleY(1f - distance * (1f - MIN_SCALE));
    }
}
