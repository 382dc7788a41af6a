/*
 * Makes a ViewPager take the height of one chosen page instead of filling its parent. Pages
 * register their root views by position in a SparseArray, and heightPosition picks which one
 * onMeasure uses. A new layout pass runs when setPageView registers that position or when
 * resetHeight selects another. Until the chosen page is registered, the pager falls back to the
 * tallest child it has built.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * ViewPager as tall as its current page. Pages hand in their views with setPageView (through
 * OnPageHeightListener); resetHeight switches to the height of another page.
 */
public class WrapContentHeightViewPager extends ViewPager {
    private final SparseArray<View> pageViews = new SparseArray<>();
    private int heightPosition;

    /**
     * Implemented by the pager's host; pages call it with their root view and position.
     */
    public interface OnPageHeightListener {
        void onPageMeasured(View view, int position);
    }

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageView(View view, int position) {
        pageViews.put(position, view);
        if (position == heightPosition) {
            // Views registered for other positions wait until resetHeight selects them.
            requestLayout();
        }
    }

    public void resetHeight(int position) {
        heightPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Pages are measured with no height limit, so each reports its full content height.
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        View page = pageViews.get(heightPosition);
        if (page != null) {
            page.measure(widthMeasureSpec, unbounded);
            height = page.getMeasuredHeight();
        } else {
            // No view handed in for this page yet: the tallest page built so far.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, unbounded);
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        // A height of 0 (no pages yet, or empty ones) leaves the parent's spec unchanged; e.g. a
        // 300 px page with 8 px padding top and bottom gives exactly 316 px.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
