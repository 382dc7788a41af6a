// Stands in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku.ui.widget): shows the
// comments added to it, newest at the bottom, the oldest dropping off past a few; release() ends
// it. Plain TextView rows instead of drawn scrolling text.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuView extends LinearLayout {
    private static final int MAX_SHOWN = 5;
    private boolean released;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addDanmaku(BaseDanmaku item) {
        if (released) {
            return;
        }
        if (getChildCount() >= MAX_SHOWN) {
            removeViewAt(0);
        }
        // The comment is shown at once as a row; the real view draws it only after prepare and
        // start, scrolling it across.
        TextView row = new TextView(getContext());
        row.setText(item.text);
        if (item.textColor != 0) {
            row.setTextColor(item.textColor);
        }
        addView(row);
    }

    /** Clears the comments; nothing added afterwards is shown. */
    public void release() {
        released = true;
        removeAllViews();
    }
}
