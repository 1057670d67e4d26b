/*
 * A Glide BitmapTransformation that redraws each loaded bitmap with rounded corners, using a
 * radius given in dp. transform ignores the requested output size and passes the source to
 * createRoundedBitmap. That method paints the source through a clamped BitmapShader onto a
 * same-size ARGB_8888 bitmap, taken from Glide's pool or newly allocated.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 自定义Glide圆角
 */

public class RoundedCornerTransformation extends BitmapTransformation {

    /**
     * Stored in pixels, not dp. For example, dp 8 on a density 2.0 screen gives 16f. Each instance
     * keeps the value set by its own constructor call.
     */
    private float radius;

    public RoundedCornerTransformation(Context context, int dp) {
        super(context);
        // Uses the system display density, not the passed context's resources.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        radius = displayMetrics.density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return createRoundedBitmap(pool, toTransform);
    }

    private Bitmap createRoundedBitmap(BitmapPool pool, Bitmap bitmap) {

        if (bitmap == null) {
            return null;
        }

        Bitmap output = pool.get(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        // The pool gives null when it holds no reusable bitmap of that size and config, in which
        // case a new one is allocated.
        if (output == null) {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP,
                BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return output;
    }

    @Override
    public String getId() {
        // The cache key includes the rounded pixel radius, so a radius of 16f yields the class
        // name followed by 16, and transformations with different radii do not share cached
        // results.
        return getClass().getName() + Math.round(radius);
    }
}
