// Stands in for FlycoTabLayout's SegmentTabLayout (com.flyco.tablayout): a row of equal tabs from
// setTabData; a tap selects the tab and tells the OnTabSelectListener. Only what this app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends FrameLayout {
    private final TabStrip tabs;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The styling attributes in attrs are ignored, unlike the library, which draws an
        // indicator and colours from them; here a selected tab differs only by its selected state.
        tabs = new TabStrip(context, true, new TabStrip.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                if (position == tabs.getCurrentTab()) {
                    if (listener != null) {
                        listener.onTabReselect(position);
                    }
                } else {
                    tabs.select(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            }
        });
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(String[] titles) {
        tabs.setTitles(titles);
    }

    /** Selects the tab without telling the listener. */
    public void setCurrentTab(int currentTab) {
        tabs.select(currentTab);
    }

    public int getCurrentTab() {
        return tabs.getCurrentTab();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
