/*
 * Clips the layout and everything it draws, background and children alike, to a rounded rectangle
 * the size of the view. onSizeChanged rebuilds the shared path whenever the size changes, and draw
 * applies it before any drawing, so the clip always matches the current bounds.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.peltavan.pcg.widgets.loading.DpUtils;

/**
 * RelativeLayout clipped, background included, to a rectangle with 10dp round corners.
 */
public class RoundAngleLayout extends RelativeLayout {
    private final float radius;
    private final Path path = new Path();

    public RoundAngleLayout(Context context) {
        this(context, null);
    }

    public RoundAngleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius in px, fixed at creation: 10 dp is 20 px at density 2.0.
        radius = DpUtils.dp(context, 10);
        // A ViewGroup without a background skips draw(), where the clip is applied.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        path.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restore();
    }
}
