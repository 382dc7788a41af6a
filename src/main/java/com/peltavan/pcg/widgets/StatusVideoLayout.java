/*
 * Stacks three full-size children in a FrameLayout, with the video view first so that the
 * placeholder and error views cover it when visible. The placeholder and error layers are never
 * shown together: each show method hides the other, and hideStatus hides both so that only the
 * video remains. The video view is created here and handed out through getTxCloudVideoView for a
 * player to draw into. release tears it down.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A room camera: the player's video view, with a status layer over it that shows a placeholder
 * image while the stream is loading or an error message that retries on a tap.
 */
public class StatusVideoLayout extends FrameLayout {
    private final TXCloudVideoView videoView;
    private final ImageView placeholderView;
    private final TextView errorView;

    public StatusVideoLayout(Context context) {
        this(context, null);
    }

    public StatusVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Child order sets the drawing order: later children are drawn on top of the video.
        videoView = new TXCloudVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        placeholderView = new ImageView(context);
        placeholderView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        placeholderView.setVisibility(GONE);
        addView(placeholderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setTextColor(Color.WHITE);
        // The 0x99 alpha makes a translucent black veil, so the video frame stays faintly visible
        // behind the message.
        errorView.setBackgroundColor(Color.parseColor("#99000000"));
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TXCloudVideoView getTxCloudVideoView() {
        return videoView;
    }

    public void showPlaceholder(int res) {
        errorView.setVisibility(GONE);
        placeholderView.setImageResource(res);
        placeholderView.setVisibility(VISIBLE);
    }

    /**
     * Shows message over the video; a tap hides it and calls retry.
     */
    public void showError(String message, final OnClickListener retry) {
        placeholderView.setVisibility(GONE);
        // The retry prompt is always added as a second line under the caller's message.
        errorView.setText(message + "\n点击重试");
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is hidden before retry runs, so a retry that fails at once can call
                // showError again and have the error stay shown.
                hideStatus();
                if (retry != null) {
                    retry.onClick(v);
                }
            }
        });
        errorView.setVisibility(VISIBLE);
    }

    /**
     * The stream is playing: the video shows through.
     */
    public void hideStatus() {
        placeholderView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        // Drops the retry listener, so a hidden error view holds no reference to it.
        errorView.setOnClickListener(null);
    }

    /**
     * Frees the video view; called once the player using it has stopped.
     */
    public void release() {
        hideStatus();
        // Status layers are hidden first, so none is left over the view once it is destroyed.
        videoView.onDestroy();
    }
}
