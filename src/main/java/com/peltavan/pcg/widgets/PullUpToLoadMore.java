/*
 * Stacks its children top to bottom, each measured to the container's full size, and pages between
 * the first two by scrolling its own content. currPosition records which page is shown and drives
 * both gesture handling and layout. A drag is intercepted only when it is mostly vertical, past
 * the touch slop, and the page underneath cannot scroll further that way; onTouchEvent then
 * follows the finger, clamped between the two pages. On release scrollToTop or scrollToBottom
 * starts a Scroller animation that computeScroll advances frame by frame; with fewer than two
 * children there is no paging.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two full-height pages stacked vertically (the game on top, the room detail below). Pulling up
 * at the end of the top page goes down to the bottom page, pulling down at the start of the
 * bottom page goes back up; a pull shorter than a fifth of the height springs back.
 */
public class PullUpToLoadMore extends ViewGroup {
    /**
     * Runs the 400ms page animations; computeScroll reads its position each frame.
     */
    private final Scroller scroller;
    /**
     * Minimum travel in px before a drag can be taken over, so taps and small jitters still reach
     * the pages.
     */
    private final int touchSlop;
    private OnTouchEventListener onTouchEventListener;
    /**
     * 0: top page shown, 1: bottom page shown.
     */
    private int currPosition;
    /**
     * Where the current gesture went down, for the slop and direction checks.
     */
    private float downX;
    private float downY;
    /**
     * Previous finger y, so each move scrolls by the distance since the last event rather than
     * since the down.
     */
    private float lastY;

    public interface OnTouchEventListener {
        /**
         * Called when a finger goes down anywhere on the pages.
         */
        void onTouch();
    }

    public PullUpToLoadMore(Context context) {
        this(context, null);
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnTouchEventListener(OnTouchEventListener listener) {
        onTouchEventListener = listener;
    }

    /**
     * Set as soon as a page change starts, so it can read 1 while the animation is still moving
     * down.
     */
    public int getCurrPosition() {
        return currPosition;
    }

    public void scrollToTop() {
        currPosition = 0;
        smoothScrollTo(0);
    }

    public void scrollToBottom() {
        currPosition = 1;
        smoothScrollTo(getBottomPageTop());
    }

    private int getBottomPageTop() {
        // The first page's height is where the second page starts and so the largest scroll value;
        // without children, or before measuring, it is 0.
        return getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    private void smoothScrollTo(int y) {
        // Aborting first makes a new animation start from the current scroll position, even
        // mid-animation. Example: from scrollY 300 to 800 it scrolls by 500 over 400ms.
        scroller.abortAnimation();
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 400);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing; invalidate keeps frames coming until the Scroller
        // reports it is done.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures this view from the given specs, then each child is forced to exactly that
        // size, so with two pages the content is twice the view's height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each page is as large as this view.
        int pageWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int pageHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(pageWidth, pageHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children sit in a column with no gaps; the second starts at the first's height.
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
        // Keeps the shown page in place after a size change.
        if (scroller.isFinished()) {
            scrollTo(0, currPosition == 0 ? 0 : getBottomPageTop());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener hears every down before the event goes anywhere, even if a child or this
        // view then consumes it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && onTouchEventListener != null) {
            onTouchEventListener.onTouch();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With one page there is nothing to switch to.
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Example with an 8px slop: a move 20px up and 5px sideways passes; 6px up, or
                // 20px up and 25px sideways, stays with the children.
                if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - downX)) {
                    return false;
                }
                // Set at the move that triggers interception so onTouchEvent scrolls only by later
                // travel, not by the distance already passed.
                lastY = ev.getY();
                // The page is taken over only when what is under the finger cannot scroll further
                // that way: up at the top page's end, down at the bottom page's start.
                View page = getChildAt(currPosition);
                // Turns the touch into the page's own coordinates, adding this view's scroll
                // offset because the pages sit at different heights in the content.
                int x = (int) ev.getX() + getScrollX() - page.getLeft();
                int y = (int) ev.getY() + getScrollY() - page.getTop();
                // dy < 0 is a finger moving up, which would scroll the top page further down its
                // content; canScroll(page, 1, ...) is false once that content is at its end.
                if (currPosition == 0 && dy < 0) {
                    return !canScroll(page, 1, x, y);
                }
                if (currPosition == 1 && dy > 0) {
                    return !canScroll(page, -1, x, y);
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int bottomTop = getBottomPageTop();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Accepting the down only with two pages lets the later moves arrive here when
                // nothing below took the gesture.
                return getChildCount() >= 2;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up (y decreasing) raises scrollY; the result is clamped to
                // 0..bottomTop so neither page can be overscrolled.
                int target = getScrollY() - (int) (ev.getY() - lastY);
                scrollTo(0, Math.max(0, Math.min(target, bottomTop)));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Distance dragged away from the current page. Example: height 1000 on the top
                // page, scrollY 250 gives moved 250 > 200, so the bottom page is shown; scrollY
                // 150 springs back to the top.
                int moved = currPosition == 0 ? getScrollY() : bottomTop - getScrollY();
                boolean switchPage = moved > getHeight() / 5;
                // On the top page switching means going down; on the bottom page not switching
                // means staying down; the other two cases go to the top.
                if ((currPosition == 0) == switchPage) {
                    scrollToBottom();
                } else {
                    scrollToTop();
                }
                break;
            default:
                break;
        }
        // Every other event is consumed as well, so the rest of the gesture stays with this view.
        return true;
    }

    /**
     * Whether view, or a view inside it under the point (x, y) in view's coordinates, can scroll
     * vertically in direction (1 down the content, -1 up).
     */
    private boolean canScroll(View view, int direction, int x, int y) {
        // Checks the view itself first, then the children under the point from the last drawn
        // down, each with the point moved into its own coordinates; the first scrollable one
        // decides, and hidden or missed children are skipped.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // Adds the group's scroll and subtracts the child's left and top, the same shift
                // the framework applies when passing touches down.
                int childX = x + group.getScrollX() - child.getLeft();
                int childY = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && childX >= 0 && childY >= 0
                        && childX < child.getWidth() && childY < child.getHeight()
                        && canScroll(child, direction, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }
}
