/*
 * Banner image loader that hands each path straight to Glide. It shows the same default image as a
 * placeholder while loading and again if the load fails.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.youth.banner.loader.ImageLoader;

/**
 * @ClassName GlideImageLoader
 * @Description 图片加载框架
 */

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .into(imageView);
    }
}
