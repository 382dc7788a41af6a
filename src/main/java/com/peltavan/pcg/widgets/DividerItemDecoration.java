/*
 * Reserves space after each item of a linear RecyclerView and paints the divider drawable into it.
 * getItemOffsets and onDraw apply the same rule, no gap for an unbound view or the last item, so
 * space and drawing stay in step. The gap runs along the bottom for vertical lists and along the
 * right for horizontal ones, spanning the list minus its padding.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltavan.pcg.widgets.loading.DpUtils;

/**
 * Draws a divider between the items of a vertical or horizontal list (none after the last).
 * The gap is the divider's own size unless setDividerSize sets it.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Compared only with LinearLayoutManager.VERTICAL; any other value is treated as horizontal.
     */
    private final int orientation;
    private final Drawable divider;
    /**
     * Used both for the offset and for the drawn bounds, so a size set here also stretches or
     * squeezes the drawable to fit.
     */
    private int dividerSize;

    /**
     * orientation is LinearLayoutManager.VERTICAL or HORIZONTAL.
     */
    public DividerItemDecoration(Context context, int orientation, Drawable divider) {
        this.orientation = orientation;
        this.divider = divider;
        int size = orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // A drawable without a size (a plain color) gets a 1dp line.
        dividerSize = size > 0 ? size : DpUtils.dp(context, 1);
    }

    /**
     * Gap between items, in px.
     */
    public void setDividerSize(int dividerSize) {
        // Affects offsets and drawing from the next layout and draw pass.
        this.dividerSize = dividerSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last index is itemCount - 1, so with 5 items positions 0 to 3 get a gap and 4 does
        // not; NO_POSITION covers views being removed or not yet bound.
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            outRect.setEmpty();
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // Margins come from RecyclerView.LayoutParams, which every child of a RecyclerView
            // carries.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Starts below the child's bottom margin and follows its translationY, so the
                // divider moves with an item while it animates; the horizontal case does the same
                // with the right edge and translationX.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerSize);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + dividerSize, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
