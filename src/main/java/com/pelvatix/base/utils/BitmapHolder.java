/*
 * Wraps a Bitmap in a Binder object, so the bitmap can be passed wherever an IBinder is accepted.
 */
package com.pelvatix.base.utils;

import android.graphics.Bitmap;
import android.os.Binder;

public class BitmapHolder extends Binder {
    private Bitmap bitmap;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
