/*
 * Builds a tab as a vertical, centred, clickable LinearLayout holding an icon and an 11sp label,
 * filled from the android:textColor, android:src and android:text attributes read in one
 * obtainStyledAttributes call. Without a textColor the label gets a built-in state list with one
 * color when selected and another otherwise.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One bottom tab: an icon over a label, clickable. The icon (android:src, usually a selector
 * drawable) and the label (android:text, colored by android:textColor or by the default colors)
 * follow setSelected.
 */
public class MainTabBar extends LinearLayout {
    /**
     * Must stay in ascending id order for obtainStyledAttributes.
     */
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.src, android.R.attr.text};
    /**
     * Label colors used only when the layout gives no textColor.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#FF5A7D");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    public MainTabBar(Context context) {
        this(context, null);
    }

    public MainTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        ImageView icon = new ImageView(context);
        TextView label = new TextView(context);
        // Size in sp, TextView's default unit.
        label.setTextSize(11);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // Indexes 0, 1 and 2 follow the order of ATTRS; a missing attribute gives null for the
        // color list, the drawable and the text.
        ColorStateList colors = a.getColorStateList(0);
        if (colors == null) {
            // The selected state comes first because a state list takes the first matching entry;
            // the empty set matches any state and must come last.
            colors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{SELECTED_COLOR, NORMAL_COLOR});
        }
        icon.setImageDrawable(a.getDrawable(1));
        label.setText(a.getText(2));
        // Recycled only after all three values are read; the TypedArray must not be used
        // afterwards.
        a.recycle();
        label.setTextColor(colors);
        // The children share the tab's selected state (ViewGroup passes setSelected on), so the
        // icon and label switch with it.
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
