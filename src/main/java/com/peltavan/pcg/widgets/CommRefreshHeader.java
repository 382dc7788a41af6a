/*
 * Pull-to-refresh header for the SmartRefreshLayout library that inflates refresh_header into
 * itself and shows a status hint. The layout drives it: onStateChanged sets the prompt for
 * pulling, release-ready and refreshing, and onFinish shows success or failure before the header
 * springs back. The other callbacks do nothing except onMoving, which logs the pull percent.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltavan.pcg.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class CommRefreshHeader extends LinearLayout implements RefreshHeader {

    private TextView hintText;

    public CommRefreshHeader(Context context) {
        this(context, null);
    }

    public CommRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's views directly under the header.
        View view = LayoutInflater.from(context).inflate(R.layout.refresh_header, this);
        hintText = (TextView) view.findViewById(R.id.tv_hint);
    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
        // Logs on every move callback under the onPulling tag.
        Log.i("onPulling", "percent=" + percent);
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (success) {
            // The texts mean "refresh complete" and "refresh failed".
            hintText.setText("刷新完成");
        } else {
            hintText.setText("刷新失败");
        }
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is not supported, so onHorizontalDrag stays empty.
        return false;
    }

    /**
     * 加载下拉状态
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState from, RefreshState to) {
        // Other states keep whatever hint is currently shown.
        switch (to) {
            case PullDownToRefresh:
                // The texts mean "pull down to refresh", "release to refresh now" and
                // "refreshing".
                hintText.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                hintText.setText("释放立即刷新");
                break;
            case Refreshing:
                hintText.setText("正在刷新");
                break;
        }
    }
}
