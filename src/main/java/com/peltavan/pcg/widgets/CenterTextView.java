/*
 * Centres a TextView's text together with its left compound drawable by drawing the content
 * left-aligned and shifting the canvas right by half the unused width. The constructor forces left
 * horizontal gravity so the shift starts from a known place. Views with a right drawable are drawn
 * unchanged.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Title-bar text whose left icon stays next to the text, the icon and text centred together in
 * the view. A plain TextView keeps the icon at its left edge.
 */
public class CenterTextView extends AppCompatTextView {

    public CenterTextView(Context context) {
        this(context, null);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Drawn from the left edge; onDraw shifts the whole block by half the free space. The
        // vertical gravity from the layout is kept.
        setGravity(Gravity.LEFT | (getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // A right icon is left where TextView puts it: the title bar sizes such views to wrap
        // their content, so there is no free space to centre in.
        if (drawables[2] != null) {
            super.onDraw(canvas);
            return;
        }
        // Width of the drawn block: text plus, when present, the left icon and its padding.
        // Example: 200px wide with 10px padding each side, 100px text and a 24px icon with 6px
        // padding leave 180 - 130 = 50px, so the content moves 25px right.
        float bodyWidth = getPaint().measureText(getText().toString());
        if (drawables[0] != null) {
            bodyWidth += drawables[0].getBounds().width() + getCompoundDrawablePadding();
        }
        float free = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
        // When the content fills or overflows the view no shift is applied, so it starts at the
        // left padding.
        if (free > 0) {
            // save and restore keep the translation from reaching later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(free / 2, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
