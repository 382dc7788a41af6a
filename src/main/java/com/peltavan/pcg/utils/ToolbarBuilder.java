/*
 * Fluent wrapper around a layout's toolbar that finds its child views once in the constructor,
 * installs the toolbar as the activity's support action bar, and lets callers chain setters for
 * the left, close, title, secondary-right and right slots. Every setter writes straight to a view
 * and returns this, so calls chain in any order, though a later icon call on the same view
 * replaces an earlier one. The activity is kept for resolving resources and for finish() in the
 * close and back handlers.
 */
package com.peltavan.pcg.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.CenterTextView;

public class ToolbarBuilder {
    /**
     * Icon used by showBackWithTitle and showBackWithTitleRes for the left slot.
     */
    private int backIconRes = R.mipmap.icon_white_back;
    private Toolbar toolbar;
    private AppCompatActivity activity;
    // view
    private CenterTextView leftText;
    private CenterTextView closeText;
    private TextView titleText;
    private CenterTextView subRightText;
    private CenterTextView rightText;
    private View divider;

    public ToolbarBuilder(AppCompatActivity activity, View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // Without a toolbar in the layout, construction stops here and the view fields and
        // activity stay null, so the setters may only be used on a layout that contains
        // R.id.toolbar.
        if (toolbar == null) {
            return;
        }
        leftText = (CenterTextView) view.findViewById(R.id.tv_left);
        closeText = (CenterTextView) view.findViewById(R.id.tv_close);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        subRightText = (CenterTextView) view.findViewById(R.id.tv_sub_right);
        rightText = (CenterTextView) view.findViewById(R.id.tv_right);
        divider = view.findViewById(R.id.view_line);
        this.activity = activity;
        StatusBarUtils.setTransparent(activity);

        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        // The toolbar height is the status bar height plus the title_height dimension, both in
        // pixels; setHeight later replaces this total.
        layoutParams.height = (int) (LoadingUtils.getStatusBarHeight(this.activity) + activity.getResources().getDimension(R.dimen.title_height));
        toolbar.setLayoutParams(layoutParams);
        this.activity.setSupportActionBar(toolbar);
        // Hiding the action bar's own title leaves tv_title as the only title shown.
        this.activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    // 左侧
    public ToolbarBuilder setLeftText(String text) {
        leftText.setText(text);
        return this;
    }

    public ToolbarBuilder setLeftIcon(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(activity, resId);
        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon setter
        // first sizes it to its minimum width and height; the call also replaces all four compound
        // drawables, clearing any icon set earlier on that view.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        leftText.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    public ToolbarBuilder setLeftClickListener(View.OnClickListener onClickListener) {
        leftText.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Showing the close button gives it a handler that finishes the activity; hiding it removes
     * any handler, including one from setCloseClickListener.
     */
    public ToolbarBuilder setCloseVisible(boolean isShow) {
        closeText.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            closeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        } else {
            closeText.setOnClickListener(null);
        }
        return this;
    }

    public ToolbarBuilder setCloseClickListener(View.OnClickListener onClickListener) {
        // A custom close listener also makes the button visible, so no separate
        // setCloseVisible(true) is needed.
        closeText.setVisibility(View.VISIBLE);
        closeText.setOnClickListener(onClickListener);
        return this;
    }

    // 标题
    public ToolbarBuilder setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public ToolbarBuilder setTitleIcon(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(activity, resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleText.setCompoundDrawables(drawable, null, null, null);
        return this;
    }


    // 各元素字色
    public ToolbarBuilder setTextColor(@ColorInt int textColor) {
        // Takes a resolved color int, unlike the secondary-right and right color setters, which
        // take color resource ids; the secondary-right text is not recolored here.
        leftText.setTextColor(textColor);
        closeText.setTextColor(textColor);
        titleText.setTextColor(textColor);
        rightText.setTextColor(textColor);
        return this;
    }

    // 底部线，传 true 时隐藏
    public ToolbarBuilder setLineVisible(boolean isShow) {
        divider.setVisibility(isShow ? View.GONE : View.VISIBLE);
        return this;
    }

    // 工具栏背景
    public ToolbarBuilder setBackgroundRes(int res) {
        toolbar.setBackgroundResource(res);
        return this;
    }

    public ToolbarBuilder setBackgroundColor(@ColorInt int color) {
        toolbar.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置高度
     */
    public ToolbarBuilder setHeight(int height) {
        // The value goes straight into the layout params, so it is in pixels and drops the status
        // bar allowance added by the constructor.
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        layoutParams.height = height;
        toolbar.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * 设置标题
     */
    public ToolbarBuilder setTitleRes(int titleRes) {
        // Takes a string resource id, while setTitle takes literal text.
        titleText.setText(titleRes);
        return this;
    }

    /**
     * 二级区域
     */
    public ToolbarBuilder setSubRightText(String text) {
        subRightText.setText(text);
        return this;
    }

    public ToolbarBuilder setSubRightSize(int size) {
        // The number is read as sp.
        subRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public ToolbarBuilder setSubRightDrawablePadding(int padding) {
        subRightText.setCompoundDrawablePadding(padding);
        return this;
    }

    public ToolbarBuilder setSubRightTextColor(@ColorRes int textColor) {
        // textColor is a color resource id, resolved through the activity.
        subRightText.setTextColor(ContextCompat.getColor(activity, textColor));
        return this;
    }

    public ToolbarBuilder setSubRightIcon(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(activity, resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        subRightText.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    /**
     * 右侧
     */
    public ToolbarBuilder setRightIcon(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(activity, resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The icon goes to the right of the text and any left icon is cleared; setRightLeftIcon
        // does the reverse, and setRightIcons sets both at once.
        rightText.setCompoundDrawables(null, null, drawable, null);
        return this;
    }

    public ToolbarBuilder setRightIcons(@DrawableRes int leftResId, @DrawableRes int rightResId) {
        Drawable leftDrawable = ContextCompat.getDrawable(activity, leftResId);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        Drawable rightDrawable = ContextCompat.getDrawable(activity, rightResId);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        rightText.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
        return this;
    }

    /**
     * res is passed to setBackgroundResource, so it is a drawable or color resource id.
     */
    public ToolbarBuilder setSubRightBackground(int res) {
        subRightText.setBackgroundResource(res);
        return this;
    }

    public ToolbarBuilder setSubRightClickListener(View.OnClickListener listener) {
        subRightText.setOnClickListener(listener);
        return this;
    }

    public ToolbarBuilder setSubRightPadding(int left, int top, int right, int bottom) {
        subRightText.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * This overload sets pixel width and height and vertical centering; the cast requires the
     * view's parent to give it RelativeLayout params, or a ClassCastException is thrown.
     */
    public ToolbarBuilder setSubRightSize(int width, int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) subRightText.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        subRightText.setLayoutParams(layoutParams);
        return this;
    }

    public ToolbarBuilder setRightText(String text) {
        rightText.setText(text);
        return this;
    }

    public ToolbarBuilder setRightLeftIcon(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(activity, resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightText.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    public ToolbarBuilder setRightTextColor(@ColorRes int textColor) {
        rightText.setTextColor(ContextCompat.getColor(activity, textColor));
        return this;
    }

    public ToolbarBuilder setRightTextSize(int size) {
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public ToolbarBuilder setRightDrawablePadding(int padding) {
        rightText.setCompoundDrawablePadding(padding);
        return this;
    }

    public ToolbarBuilder setRightBackground(int res) {
        rightText.setBackgroundResource(res);
        return this;
    }

    public ToolbarBuilder setRightPadding(int left, int top, int right, int bottom) {
        rightText.setPadding(left, top, right, bottom);
        return this;
    }

    public ToolbarBuilder setRightSize(int width, int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightText.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightText.setLayoutParams(layoutParams);
        return this;
    }

    public ToolbarBuilder setRightMargin(int margin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightText.getLayoutParams();
        // Same RelativeLayout params requirement as setRightSize.
        layoutParams.rightMargin = margin;
        rightText.setLayoutParams(layoutParams);
        return this;
    }

    public ToolbarBuilder setRightClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
        return this;
    }

    /**
     * Fills the left slot with the back icon and the 返回 label, makes a tap finish the activity and
     * sets the title text; showBackWithTitleRes does the same with a string resource.
     */
    public ToolbarBuilder showBackWithTitle(String title) {
        setLeftIcon(backIconRes)
                .setLeftText("返回")
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                })
                .setTitle(title);
        return this;
    }

    public ToolbarBuilder showBackWithTitleRes(int title) {
        setLeftIcon(backIconRes)
                .setLeftText("返回")
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                })
                .setTitleRes(title);
        return this;
    }

    /**
     * Returns null when the layout had no toolbar.
     */
    public Toolbar getToolbar() {
        return toolbar;
    }
}
