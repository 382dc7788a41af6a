// Stands in for SmartRefreshLayout (com.scwang.smartrefresh.layout): a layout holding a refresh
// header and its content. Pulling the content down past the header's height, or autoRefresh(),
// starts a refresh and tells the OnRefreshListener; finishRefresh() ends it. The header child is
// shown over the top of the content while pulled or refreshing. Only what this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshHeader mRefreshHeader;
    private View mRefreshContent;
    private OnRefreshListener mRefreshListener;
    private RefreshState mState = RefreshState.None;
    private boolean mHeaderInitialized;
    private final int mTouchSlop;
    private float mTouchY;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    private final Runnable mHideHeader = new Runnable() {
        @Override
        public void run() {
            if (mRefreshHeader != null && mState == RefreshState.None) {
                mRefreshHeader.getView().setVisibility(INVISIBLE);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
        if (mRefreshHeader != null) {
            // Drawn above the content, hidden until pulled.
            mRefreshHeader.getView().bringToFront();
            mRefreshHeader.getView().setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mRefreshHeader != null && !mHeaderInitialized) {
            mHeaderInitialized = true;
            int height = getHeaderHeight();
            mRefreshHeader.onInitialized(mKernel, height, height);
        }
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        // This layout has no load-more footer (the app sets no load-more listener): already off.
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None) {
            return false;
        }
        // This goes straight from None to Refreshing with no onMoving calls, unlike the library,
        // which first animates the header down through the pull states.
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            int delay = mRefreshHeader != null ? mRefreshHeader.onFinish(this, true) : 0;
            setState(RefreshState.RefreshFinish);
            // The state is None at once, so a pull or autoRefresh can start while the header still
            // shows its result; in the library the layout stays in RefreshFinish until the header
            // has gone back.
            setState(RefreshState.None);
            // The header keeps showing its result for the time it asked for.
            postDelayed(mHideHeader, delay);
        }
        return this;
    }

    private void startRefresh() {
        removeCallbacks(mHideHeader);
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setVisibility(VISIBLE);
        }
        setState(RefreshState.Refreshing);
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, getHeaderHeight(), getHeaderHeight());
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void setState(RefreshState state) {
        RefreshState oldState = mState;
        mState = state;
        if (mRefreshHeader != null && oldState != state) {
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
    }

    private int getHeaderHeight() {
        int height = mRefreshHeader != null ? mRefreshHeader.getView().getHeight() : 0;
        // Before the first layout: 60dp.
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private boolean isPulling() {
        return mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Taken over only when pulled down while the content is at its top.
                return mState == RefreshState.None && ev.getY() - mTouchY > mTouchSlop
                        && (mRefreshContent == null || !mRefreshContent.canScrollVertically(-1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState == RefreshState.None || isPulling()) {
                    int height = getHeaderHeight();
                    // The offset is the finger's full travel, where the library damps the pull (by
                    // default to half the travel).
                    int offset = (int) Math.max(0, ev.getY() - mTouchY);
                    if (mRefreshHeader != null) {
                        removeCallbacks(mHideHeader);
                        mRefreshHeader.getView().setVisibility(VISIBLE);
                    }
                    setState(offset >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    if (mRefreshHeader != null) {
                        mRefreshHeader.onMoving(true, offset / (float) height, offset, height, height);
                        if (mRefreshHeader.isSupportHorizontalDrag() && getWidth() > 0) {
                            mRefreshHeader.onHorizontalDrag(ev.getX() / getWidth(), (int) ev.getX(), getWidth());
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == RefreshState.ReleaseToRefresh) {
                    if (mRefreshHeader != null) {
                        mRefreshHeader.onReleased(this, getHeaderHeight(), getHeaderHeight());
                    }
                    // This skips the library's RefreshReleased state: the header sees
                    // ReleaseToRefresh change straight to Refreshing.
                    startRefresh();
                } else if (mState == RefreshState.PullDownToRefresh) {
                    setState(RefreshState.PullDownCanceled);
                    setState(RefreshState.None);
                    post(mHideHeader);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
