// Part of the FlycoTabLayout stand-in (com.flyco.tablayout), not a class of its own there: the row
// of one TextView per title that SegmentTabLayout and SlidingTabLayout show; the current tab is
// the selected one.
package com.flyco.tablayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class TabStrip extends LinearLayout {
    interface OnTabClickListener {
        void onTabClick(int position);
    }

    private final boolean fillWidth;
    private final OnTabClickListener listener;
    private int currentTab;

    /** fillWidth: tabs share the width equally; otherwise each is as wide as its title. */
    TabStrip(Context context, boolean fillWidth, OnTabClickListener listener) {
        super(context);
        this.fillWidth = fillWidth;
        this.listener = listener;
        setOrientation(HORIZONTAL);
    }

    void setTitles(String[] titles) {
        removeAllViews();
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTabClick(position);
                }
            });
            addView(tab, fillWidth
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(currentTab < titles.length ? currentTab : 0);
    }

    void select(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    int getCurrentTab() {
        return currentTab;
    }
}
