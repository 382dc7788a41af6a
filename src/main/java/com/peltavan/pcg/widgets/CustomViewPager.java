/*
 * A ViewPager whose swipe handling can be switched off with setScanScroll. When swiping is
 * disabled, both touch hooks return false, so swipes are ignored while setCurrentItem still
 * changes pages from code.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 用于限制viewpager是否可以左右滑动
 */
public class CustomViewPager extends ViewPager {
    private boolean scanEnabled  = true;//默认可以滑动

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 设置是否可以左右滚动
     */
    public void setScanScroll(boolean enabled) {
        this.scanEnabled = enabled;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item){
        super.setCurrentItem(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false without calling super leaves the gesture unhandled by the pager when
        // swiping is off.
        return scanEnabled ? super.onTouchEvent(ev) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scanEnabled ? super.onInterceptTouchEvent(ev): false;
    }

}
