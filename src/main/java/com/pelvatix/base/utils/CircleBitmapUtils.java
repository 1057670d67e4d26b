/*
 * Produces a rounded-corner copy of a bitmap. The top-left square of the input is painted through
 * a shader onto a white square, and then the intermediate and input bitmaps are recycled.
 */
package com.pelvatix.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 图片工具类
 */

public class CircleBitmapUtils {
    /**
     * 转圆角图片
     */
    public static Bitmap toCircleBitmap(Bitmap mBitmap) {
        try {
            // The side is the shorter edge, so a 400x300 input yields a 300x300 crop taken from
            // the left edge.
            int squareSize = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
            Bitmap sourceBitmap = Bitmap.createBitmap(mBitmap, 0, 0, squareSize, squareSize);
            //创建输出的bitmap
            Bitmap outputBitmap = Bitmap.createBitmap(squareSize, squareSize, sourceBitmap.getConfig());

            //创建相关画布工具对象
            Canvas canvas = new Canvas(outputBitmap);//基于outputBitmap
            Paint paint = new Paint();

            //创建shader
            BitmapShader shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float scale = 1.0f;
            // sourceBitmap is square, so this ratio is 1.0 (300/300) and the shader draws the crop
            // unscaled.
            scale = 1.0f * Math.max(sourceBitmap.getWidth(), sourceBitmap.getHeight()) / Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight());

            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);

            //抗锯齿
            paint.setAntiAlias(true);
            //首先绘制选中部分的圆角
            canvas.drawColor(Color.WHITE);
            // The corner radius is a tenth of the side, using integer division: 300 gives 30 and
            // 95 gives 9. The white fill shows outside the rounded corners.
            canvas.drawRoundRect(new RectF(0, 0, squareSize, squareSize), squareSize / 10, squareSize / 10, paint);

            // Once drawn, the output no longer needs the crop. When mBitmap differs from the crop
            // it is recycled too, so callers must not use it after a successful call.
            sourceBitmap.recycle();
            if (sourceBitmap != mBitmap) { //回收mBitmap
                mBitmap.recycle();
            }

            return outputBitmap;
        } catch (Exception e) {
            // On failure the input is returned; it is recycled only once the output is drawn.
            return mBitmap;
        }
    }
}
