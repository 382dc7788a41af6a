/*
 * Decides per gesture whether the scroller may take a drag away from its children. The down
 * position is stored, and on each move a drag wider than tall, or any drag while needScroll is
 * false, is never intercepted; otherwise NestedScrollView's own interception rule applies.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Home page scroller. It leaves sideways swipes to its children (banner, room pages), and once
 * the tab strip is pinned (setNeedScroll(false)) it leaves vertical drags to the room lists too.
 */
public class JudgeNestedScrollView extends NestedScrollView {
    /**
     * Starts true so the page intercepts vertical drags normally until setNeedScroll(false).
     */
    private boolean needScroll = true;
    private float downX;
    private float downY;

    public JudgeNestedScrollView(Context context) {
        super(context);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is still passed to super, so NestedScrollView records its own start
                // point for the gesture.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A mostly horizontal move belongs to the child under the finger.
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                if (!needScroll) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
