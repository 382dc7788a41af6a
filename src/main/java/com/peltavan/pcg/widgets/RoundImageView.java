/*
 * Draws its drawable clipped to a rounded rectangle, scaled so that it covers the whole view. Each
 * onDraw turns the drawable into a bitmap, wraps it in a clamping shader, scales by the larger of
 * the width and height ratios, centres it across the view and fills a rounded rect of radius
 * borderRadius. The radius starts at 10 dp.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.peltavan.pcg.utils.DensityUtils;

public class RoundImageView extends AppCompatImageView {
    /**
     * Built again on every draw from the current drawable.
     */
    private BitmapShader shader;

    public int getBorderRadius() {
        return borderRadius;
    }

    /**
     * Does not invalidate, so the new radius first shows on the next draw.
     */
    public void setBorderRadius(int radius) {
        this.borderRadius = radius;
    }

    private int borderRadius;

    private Matrix matrix = new Matrix();
    private Paint paint = new Paint();

    public RoundImageView(Context context) {
        this(context, null);

    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        borderRadius = DensityUtils.dp2px(context, 10.0f);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so scaleType and the image matrix have no effect on what
        // is drawn.
        if (getDrawable() != null) {
            Bitmap bitmap = toBitmap(getDrawable());
            // With the cover scale below, the bitmap spans the view, so CLAMP only fills
            // fractional gaps left by rounding.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            //计算缩放比例
            float scale = 1.0f;
            // A bitmap that already matches the view size keeps scale 1.
            if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                float scaleX = getWidth() * 1.0f / bitmap.getWidth();
                float scaleY = getHeight() * 1.0f / bitmap.getHeight();
                // For example, a 200x100 view and a 100x100 bitmap give scaleX 2 and scaleY 1, so
                // scale 2. The bitmap becomes 200x200, the shift is (200-200)/2 = 0, and the lower
                // 100 px fall outside the view.
                scale = Math.max(scaleX, scaleY);
            }
            // Centred across the view; the top edge stays fixed, so vertical overflow is cut at
            // the bottom.
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, 0);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), borderRadius, borderRadius, paint);
        }
    }

    /**
     * drawable转bitmap
     */
    private Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            // A bitmap drawable supplies its own bitmap; every other drawable is rendered into a
            // new bitmap on every draw.
            bitmap = ((BitmapDrawable) drawable).getBitmap();

        } else {
            // Drawables with no intrinsic size, such as plain colours, take the view's size
            // instead.
            int w = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
