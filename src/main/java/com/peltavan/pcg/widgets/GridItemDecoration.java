/*
 * Gives grid cells equal-width gaps between columns and a gap above every row but the first, then
 * paints those gaps in one color. The column is taken as position modulo the span count, which
 * holds when every item spans one column; a layout manager that is not a GridLayoutManager counts
 * as a single column.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid (not at its outer edges), filled with one color.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final Paint paint = new Paint();

    /**
     * space is the gap in px; colorRes a color resource id.
     */
    public GridItemDecoration(Context context, int space, int colorRes) {
        this.space = space;
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.setEmpty();
            return;
        }
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        // Each cell gives up an equal share of the gaps in its row, e.g. with 3 columns and a 9px
        // gap the columns get (0, 6), (3, 3) and (6, 0) on the left and right.
        outRect.left = column * space / spanCount;
        // Written as a difference of integer divisions so the right of column c-1 plus the left of
        // column c always sum to exactly space, even when it does not divide evenly: 10px over 3
        // columns gives rights 7, 4, 0 and lefts 0, 3, 6.
        outRect.right = space - (column + 1) * space / spanCount;
        // A top gap only from the second row on (position >= spanCount), so the grid's top edge
        // has none; the bottom offset stays 0.
        outRect.top = position >= spanCount ? space : 0;
        outRect.bottom = 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Decorated bounds include the offsets from getItemOffsets, so the three rectangles
            // fill each cell's left, right and top gaps; there is no bottom gap to fill.
            int left = layoutManager.getDecoratedLeft(child);
            int top = layoutManager.getDecoratedTop(child);
            int right = layoutManager.getDecoratedRight(child);
            int bottom = layoutManager.getDecoratedBottom(child);
            c.drawRect(left, top, child.getLeft(), bottom, paint);
            c.drawRect(child.getRight(), top, right, bottom, paint);
            c.drawRect(child.getLeft(), top, child.getRight(), child.getTop(), paint);
        }
    }
}
