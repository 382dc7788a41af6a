// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp.ui.TXCloudVideoView): the view a
// player draws into. Here a plain FrameLayout whose surface is a solid colour, shown from a
// stream's first frame until the frame is cleared or the view is destroyed.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private final View surface;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new View(context);
        surface.setBackgroundColor(Color.DKGRAY);
        surface.setVisibility(INVISIBLE);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Called by the players: shows or clears the drawn frame. */
    public void showSurface(boolean shown) {
        surface.setVisibility(shown ? VISIBLE : INVISIBLE);
    }

    public void onDestroy() {
        // Only hides the colour surface; no renderer is released.
        showSurface(false);
    }
}
