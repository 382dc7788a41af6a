/*
 * Builds one status page, a vertical stack of spinner, message and retry prompt, and lays it over
 * whatever children the layout adds. A single int status drives everything. showStatus hides
 * either the content children or the page, then sets which parts of the page show, its text and
 * its background. Every setter stores its value and calls showStatus at once, so a change applies
 * immediately, whatever order the setters are called in.
 */
package com.peltavan.pcg.widgets.loading;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows either its content (the children given in the layout) or a page with one message, by
 * status: 0 content, 1 empty, 2 error, 3 no network, 4 loading. A tap on the error or
 * no-network page calls the reload listener.
 */
public class LoadingLayout extends FrameLayout {
    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_EMPTY = 1;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_NO_NETWORK = 3;
    public static final int STATUS_LOADING = 4;

    private final LinearLayout page;
    private final ProgressBar progressBar;
    private final TextView messageText;
    private final TextView retryText;

    /**
     * Starts on content, so the page stays hidden until a status is set.
     */
    private int status = STATUS_CONTENT;
    private String emptyText = "暂无数据";
    private String errorText = "加载失败";
    /**
     * Transparent by default: the empty and failure pages show whatever lies behind the layout.
     */
    private int emptyPageColor = Color.TRANSPARENT;
    private int errorPageColor = Color.TRANSPARENT;
    private OnReloadListener onReloadListener;

    public interface OnReloadListener {
        void onReload(View view);
    }

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        // A 36 dp square spinner, shown only while loading.
        page.addView(progressBar, new LinearLayout.LayoutParams(DpUtils.dp(context, 36), DpUtils.dp(context, 36)));
        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextColor(Color.GRAY);
        messageText.setPadding(0, DpUtils.dp(context, 10), 0, 0);
        page.addView(messageText);
        retryText = new TextView(context);
        retryText.setText("点击重试");
        retryText.setTextColor(Color.GRAY);
        retryText.setPadding(0, DpUtils.dp(context, 6), 0, 0);
        page.addView(retryText);
        // The listener is on the whole page, so a tap anywhere on it counts, not just on the retry
        // text.
        page.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the failure pages retry; the empty and loading pages ignore taps.
                if ((status == STATUS_ERROR || status == STATUS_NO_NETWORK) && onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // At this point the page is the only child; the content children come later, from
        // inflation.
        showStatus();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout's children were added after the page: keep the page on top of them.
        bringChildToFront(page);
        // Applied again so that the inflated children get the visibility of the current status.
        showStatus();
    }

    public void setStatus(int status) {
        // Any int is stored. A value outside 0 to 4 hides the content and shows the page with no
        // spinner and no retry prompt, and leaves its text unchanged.
        this.status = status;
        showStatus();
    }

    /**
     * Returns this, so setEmptyText and setErrorText can be chained.
     */
    public LoadingLayout setEmptyText(String text) {
        emptyText = text;
        showStatus();
        return this;
    }

    public LoadingLayout setErrorText(String text) {
        errorText = text;
        showStatus();
        return this;
    }

    /**
     * Background of the empty page, a color resource id such as R.color.white.
     */
    public void setEmptyPageColor(int colorRes) {
        // Resolved from the resource at once, so the int passed must be a resource id and not a
        // color value.
        emptyPageColor = ContextCompat.getColor(getContext(), colorRes);
        showStatus();
    }

    /**
     * Background of the error and no-network pages, a color resource id.
     */
    public void setErrorPageColor(int colorRes) {
        errorPageColor = ContextCompat.getColor(getContext(), colorRes);
        showStatus();
    }

    public void setOnReloadListener(OnReloadListener listener) {
        // Not applied through showStatus: the click handler reads it when the tap happens.
        onReloadListener = listener;
    }

    private void showStatus() {
        boolean content = status == STATUS_CONTENT;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Content children follow the status and the page does the opposite; e.g.
            // STATUS_LOADING hides every child but the page.
            if (child != page) {
                child.setVisibility(content ? VISIBLE : GONE);
            }
        }
        page.setVisibility(content ? GONE : VISIBLE);
        progressBar.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        retryText.setVisibility(status == STATUS_ERROR || status == STATUS_NO_NETWORK ? VISIBLE : GONE);
        switch (status) {
            case STATUS_EMPTY:
                messageText.setText(emptyText);
                page.setBackgroundColor(emptyPageColor);
                break;
            case STATUS_ERROR:
                messageText.setText(errorText);
                page.setBackgroundColor(errorPageColor);
                break;
            case STATUS_NO_NETWORK:
                messageText.setText("网络连接失败，请检查网络");
                page.setBackgroundColor(errorPageColor);
                break;
            case STATUS_LOADING:
                messageText.setText("加载中...");
                // The loading page always has a transparent background, whatever colors were set.
                page.setBackgroundColor(Color.TRANSPARENT);
                break;
            // STATUS_CONTENT leaves the hidden page's text and background as they were.
            default:
                break;
        }
    }
}
