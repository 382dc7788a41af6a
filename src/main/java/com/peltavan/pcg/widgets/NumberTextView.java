/*
 * A TextView whose setContent shows the given text, falling back to "0" for absent values.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Shows a count or balance. A missing value shows 0.
 */
public class NumberTextView extends AppCompatTextView {

    public NumberTextView(Context context) {
        super(context);
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null, empty and "null" (String.valueOf of a null number) all show "0".
     */
    public void setContent(String content) {
        // Only the exact lower-case "null" is replaced; any other text, including blanks or
        // "0.00", shows as given.
        if (TextUtils.isEmpty(content) || "null".equals(content)) {
            setText("0");
        } else {
            setText(content);
        }
    }
}
