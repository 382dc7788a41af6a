/*
 * Looks up the product name text and the product image in a CraneGameIntroFragment layout and
 * stores them in its fields, failing on a missing or mistyped id. unbind nulls both fields, which
 * is what the fragment's null checks rely on, and throws if called again.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class CraneGameIntroFragment_ViewBinding<T extends CraneGameIntroFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CraneGameIntroFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
        target.mIvProductImg = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'mIvProductImg'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets the repeat check run before any field is cleared.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvProductName = null;
        target.mIvProductImg = null;

        this.target = null;
    }
}
