/*
 * Clips a FrameLayout and its children to a rounded rectangle. The radius comes from the
 * roundRadius attribute and defaults to 14 px. The path is rebuilt on each layout to match the
 * measured size and again when the radius changes, and draw clips before super.draw so that the
 * background and children are clipped too.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.peltavan.pcg.R;

public class RoundLayout extends FrameLayout {

    /**
     * The fallback of 14 is in raw pixels, while the attribute is converted to pixels by
     * getDimensionPixelSize.
     */
    private float radius = 14;
    private Path path;
    private RectF rect;

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
        radius = a.getDimensionPixelSize(R.styleable.RoundLayout_roundRadius, (int) radius);
        a.recycle();
        initialize();
    }

    public RoundLayout(Context context) {
        // With null attrs the styled lookup finds no value, so radius stays 14.
        this(context, null);
    }

    private void initialize() {
        // A ViewGroup that will not draw can have draw skipped, which would bypass the clip in the
        // draw override.
        setWillNotDraw(false);
        path = new Path();
        rect = new RectF();
    }

    private void updatePath() {
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    public void setRoundLayoutRadius(float radius) {
        this.radius = radius;
        // Before the first layout rect is still empty, so the new radius only takes effect once
        // onLayout sets the size.
        updatePath();
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        updatePath();
    }

    @Override
    public void draw(Canvas canvas) {
        // A radius of 0 or less skips clipping entirely.
        if (radius > 0)
            canvas.clipPath(path);
        super.draw(canvas);
    }
}
