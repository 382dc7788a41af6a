/*
 * Lays out a header strip above a single content view and moves both down by offset, so that a
 * pull shows the header. Touch events go through handleDrag, which starts a drag only on a
 * downward move past the touch slop while the content cannot scroll further up. onTouchEvent turns
 * the drag distance into offset, and on release the layout either starts a refresh or springs
 * back. Every change of offset goes through moveContent, which asks for a new layout, and onLayout
 * places both views from it.
 */
package com.peltavan.pcg.widgets.refresh.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltavan.pcg.widgets.loading.DpUtils;

/**
 * Pull-to-refresh container around one content view (swipe_target in the layouts). Pulling the
 * content down past the header height, or setRefreshing(true), starts a refresh and calls the
 * listener's onRefresh(); the header stays shown until setRefreshing(false).
 */
public class SwipeToLoadLayout extends ViewGroup {
    private final TextView header;
    /**
     * 60 dp in px: the pull distance that triggers a refresh, and the gap kept open while
     * refreshing.
     */
    private final int headerHeight;
    private final int touchSlop;
    /**
     * Found lazily and cached: the first child that is not the header.
     */
    private View target;
    private SwipeRefreshListener listener;
    private boolean refreshing;
    /**
     * How far the content is pulled down, in px.
     */
    private int offset;
    private float downY;
    /**
     * True once the current gesture has become a pull; reset on every ACTION_DOWN.
     */
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = DpUtils.dp(context, 60);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.GRAY);
        // Added in the constructor, so the header is child 0 and the layout's own children follow
        // it.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
    }

    public void setOnRefreshListener(SwipeRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * true shows the header and calls onRefresh() (screens load their first page this way); a
     * call while already refreshing does nothing. false hides the header.
     */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            header.setText("正在刷新");
            // The content sits one header height down, so the header is fully shown.
            moveContent(headerHeight);
            if (listener != null) {
                listener.onRefresh();
            }
        } else {
            moveContent(0);
        }
    }

    private View getTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != header) {
                    // Only the first non-header child is used; any further children are never
                    // measured or laid out.
                    target = getChildAt(i);
                    break;
                }
            }
        }
        return target;
    }

    private void moveContent(int offset) {
        this.offset = offset;
        // No animation: the views jump to the new offset on the next layout pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes whatever size the parent allows; the children never affect this layout's own size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        View content = getTarget();
        if (content != null) {
            // The content fills the space inside the padding. Moving it down pushes its bottom
            // past the layout's bottom instead of shrinking it.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // e.g. with headerHeight 120 px and offset 60, the header spans top - 60 to top + 60, so
        // half of it shows.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // The header sits just above the content and comes into view as the content moves down.
        header.layout(left, top + offset - headerHeight, left + header.getMeasuredWidth(), top + offset);
        View content = getTarget();
        if (content != null) {
            content.layout(left, top + offset, left + content.getMeasuredWidth(), top + offset + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Events go to the children until a drag starts; from then on this layout takes the
        // gesture.
        return handleDrag(ev) && dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false on ACTION_DOWN means this view receives no more events of that gesture.
        if (!handleDrag(ev)) {
            return false;
        }
        // The slop is subtracted so the content does not jump by the slop distance when the drag
        // starts; e.g. a 300 px pull with a 16 px slop gives (300 - 16) / 2 = 142 px.
        if (dragging && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The content follows the finger at half speed, up to twice the header height.
            int pulled = (int) ((ev.getY() - downY - touchSlop) / 2);
            // Clamped to 0 to two header heights, so pulling back above the start point leaves the
            // content at the top.
            pulled = Math.max(0, Math.min(pulled, headerHeight * 2));
            header.setText(pulled >= headerHeight ? "释放立即刷新" : "下拉刷新");
            moveContent(pulled);
        }
        return true;
    }

    /**
     * Follows the gesture; false when pulling is not possible (disabled, already refreshing, or
     * no content).
     */
    private boolean handleDrag(MotionEvent ev) {
        View content = getTarget();
        if (!isEnabled() || refreshing || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A downward pull is taken over only when the content is already scrolled to its
                // top; otherwise the content scrolls.
                if (!dragging && ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL always springs back, even when the content is pulled past the
                // header height.
                if (dragging) {
                    dragging = false;
                    // Released past the header height: refresh; otherwise the content springs back.
                    if (offset >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        setRefreshing(true);
                    } else {
                        moveContent(0);
                    }
                }
                break;
            default:
                break;
        }
        // true for every action, even when no drag starts, so ACTION_DOWN is claimed and the later
        // moves arrive here.
        return true;
    }
}
