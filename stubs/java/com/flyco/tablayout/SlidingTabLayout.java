// Stands in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout): a scrollable row of tabs
// bound to a ViewPager. A tap turns the pager to that page and tells the OnTabSelectListener; a
// page turn selects its tab. Only what this app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView {
    private final TabStrip tabs;
    private ViewPager viewPager;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new TabStrip(context, false, new TabStrip.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                if (viewPager != null && viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** One tab per title; the pager's adapter must already be set, one page per title. */
    public void setViewPager(ViewPager vp, String[] titles) {
        // Nothing is checked here, unlike the library, which throws IllegalStateException for a
        // null pager or adapter, empty titles, or a title count other than the page count.
        this.viewPager = vp;
        tabs.setTitles(titles);
        tabs.select(vp.getCurrentItem());
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs.select(position);
                scrollToTab(position);
            }
        });
    }

    public int getCurrentTab() {
        return tabs.getCurrentTab();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void scrollToTab(int position) {
        if (position < tabs.getChildCount()) {
            smoothScrollTo(tabs.getChildAt(position).getLeft(), 0);
        }
    }
}
