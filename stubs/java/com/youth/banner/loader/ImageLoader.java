// Stands in for youth Banner's ImageLoader (com.youth.banner.loader): what a banner asks to make
// and fill each page's ImageView; this app's widgets/GlideImageLoader fills it with Glide.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
