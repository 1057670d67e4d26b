/*
 * Draws the scanner overlay: a dimmed mask around the superclass's framing rectangle, a thin
 * border, corner brackets, a laser line that moves down the frame, and an optional tip text. The
 * constructor reads every look setting from XML attributes, with defaults. Each onDraw pass paints
 * the layers in a fixed order with the one inherited paint, recoloring it per layer, then
 * schedules another redraw of the frame area. laserY is kept between passes, so each redraw moves
 * the laser one step further.
 */
package com.pelvatix.zxing;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.ViewfinderView;

public class ZxingViewFinderView extends ViewfinderView {

    /**
     * 80 acts as a marker: invalidateFrame replaces it only while it still equals 80.
     */
    private long refreshDelay = 80L;
    private int laserStep = 6;//激光移动速度
    /**
     * Decoded from laserResId on the first laser draw, then reused.
     */
    private Bitmap laserBitmap;
    /**
     * Starts at 0, which usually lies above frame.top, so the first drawLaser call snaps it to the
     * frame top.
     */
    private int laserY;

    private int boundColor;
    private float boundWidth;
    private int boundCornerColor;//w h 相反
    private float boundCornerWidth;
    private float boundCornerHeight;

    private int laserResId;//设置laserResId后laserColor失效
    private float laserWidth;//激光线宽度
    private int laserColor;

    private String tipText;
    private float tipTextSize;
    private int tipTextColor;
    private float tipTextMargin;
    private boolean tipTextAtBottom;


    public ZxingViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources resources = getResources();
        // Indices come from R.styleable.ZxingViewFinderView; the array must be released with
        // recycle once all values are read.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ZxingViewFinderView);

        //外边框
        boundColor = a.getColor(R.styleable.ZxingViewFinderView_scannerBoundColor, resources.getColor(R.color.white));
        // getDimension returns pixels, so these fallbacks are raw pixel sizes, not dp.
        boundWidth = a.getDimension(R.styleable.ZxingViewFinderView_scannerBoundWidth, 2f);

        //边框拐角
        boundCornerColor = a.getColor(R.styleable.ZxingViewFinderView_scannerBoundCornerColor, resources.getColor(R.color.blue));
        boundCornerWidth = a.getDimension(R.styleable.ZxingViewFinderView_scannerBoundCornerWidth, 10f);
        boundCornerHeight = a.getDimension(R.styleable.ZxingViewFinderView_scannerBoundCornerHeight, 40f);

        //激光线
        laserResId = a.getResourceId(R.styleable.ZxingViewFinderView_scannerLaserResId, 0);
        laserWidth = a.getDimension(R.styleable.ZxingViewFinderView_scannerLaserWidth, 4f);
        laserColor = a.getColor(R.styleable.ZxingViewFinderView_scannerLaserColor, resources.getColor(R.color.blue));

        //提示文本
        tipText = a.getString(R.styleable.ZxingViewFinderView_scannerTipText);
        tipTextSize = a.getDimension(R.styleable.ZxingViewFinderView_scannerTipTextSize, 36f);
        tipTextColor = a.getColor(R.styleable.ZxingViewFinderView_scannerTipTextColor, resources.getColor(R.color.white));
        tipTextMargin = a.getDimension(R.styleable.ZxingViewFinderView_scannerTipTextMargin, 40f);
        // Defaults to true, which puts the tip below the frame.
        tipTextAtBottom = a.getBoolean(R.styleable.ZxingViewFinderView_tipTextGravityBottom, true);

        a.recycle();

    }

    @Override
    public void onDraw(Canvas canvas) {
        // No framing rect means nothing is drawn and no redraw is scheduled.
        if (framingRect == null) {
            return;
        }
        Rect frame = framingRect;
        int width = canvas.getWidth();
        int height = canvas.getHeight();


        // Later layers paint over earlier ones, so the corners cover the border and the laser
        // covers both.
        drawMask(canvas, frame, width, height);

        drawBounds(canvas, frame);

        drawCorners(canvas, frame);

        drawLaser(canvas, frame);

        drawTipText(canvas, frame, width);

        invalidateFrame(frame);
    }

    private void invalidateFrame(Rect frame) {
        if (refreshDelay == 80) {
            // Integer math; with laserStep 6 and a 600 px frame this gives 6000 / 600 = 10 ms. A
            // 75 px frame gives 80 again, so the value is recomputed on every pass.
            refreshDelay = (10 * laserStep) * 100 / frame.height();
        }
        // Only the frame region is invalidated, so the mask and tip text outside it are not
        // repainted by this call.
        postInvalidateDelayed(refreshDelay, frame.left, frame.top, frame.right, frame.bottom);
    }

    private void drawLaser(Canvas canvas, Rect frame) {
        // Wraps the laser to the top once it would cross the bottom. Example: top 100, bottom 700,
        // laserWidth 4; laserY 698 > 696, so it resets to 100.
        if (laserY < frame.top || laserY > frame.bottom - laserWidth) {
            laserY = frame.top;
        }
        if (laserResId == 0) {
            paint.setColor(laserColor);
            // Inset by boundCornerWidth on each side, so the line starts inside the corner
            // brackets.
            canvas.drawRect(frame.left + boundCornerWidth, laserY, frame.right - boundCornerWidth, laserY + laserWidth, paint);
        } else {
            if (laserBitmap == null) {
                laserBitmap = BitmapFactory.decodeResource(getResources(), laserResId);
            }
            if (laserBitmap != null) {
                // Replaced by the bitmap height, so the wrap test above uses that height on later
                // passes.
                laserWidth = laserBitmap.getHeight();
                Rect laserFrame = new Rect(frame.left,
                        laserY, frame.right, (int) (laserY + laserWidth));
                // A null source rect scales the whole bitmap to the full frame width.
                canvas.drawBitmap(laserBitmap, null, laserFrame, paint);
            }
        }
        // Advances after drawing in both branches, including when the bitmap failed to decode.
        laserY += laserStep;
    }

    private void drawTipText(Canvas canvas, Rect frame, int width) {
        if (TextUtils.isEmpty(tipText))
            return;
        paint.setColor(tipTextColor);
        paint.setTextSize(tipTextSize);
        float tipTextWidth = paint.measureText(tipText);
        // Centered on the whole canvas width, not the frame. y is the text baseline, set
        // tipTextMargin away from the frame edge.
        float x = (width - tipTextWidth) / 2;
        float y;
        if (tipTextAtBottom) {
            y = frame.bottom + tipTextMargin;
        } else {//top
            y = frame.top - tipTextMargin;
        }
        canvas.drawText(tipText, x, y, paint);

    }

    private void drawBounds(Canvas canvas, Rect frame) {
        // A zero or negative width turns the border off.
        if (boundWidth <= 0) {
            return;
        }
        paint.setColor(boundColor);
        // Four strips, each lying just inside one frame edge.
        canvas.drawRect(frame.left, frame.top, frame.right, frame.top + boundWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + boundWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - boundWidth, frame.top, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - boundWidth, frame.right, frame.bottom, paint);
    }

    private void drawCorners(Canvas canvas, Rect frame) {
        if (boundCornerWidth <= 0 || boundCornerHeight <= 0) {
            return;
        }
        paint.setColor(boundCornerColor);
        // 左上角
        canvas.drawRect(frame.left, frame.top, frame.left + boundCornerHeight, frame.top + boundCornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + boundCornerWidth, frame.top + boundCornerHeight, paint);
        // 左下角
        canvas.drawRect(frame.left, frame.bottom - boundCornerHeight, frame.left + boundCornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - boundCornerWidth, frame.left + boundCornerHeight, frame.bottom, paint);
        // 右上角
        canvas.drawRect(frame.right - boundCornerHeight, frame.top, frame.right, frame.top + boundCornerWidth, paint);
        canvas.drawRect(frame.right - boundCornerWidth, frame.top, frame.right, frame.top + boundCornerHeight, paint);
        // 右下角
        canvas.drawRect(frame.right - boundCornerHeight, frame.bottom - boundCornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - boundCornerWidth, frame.bottom - boundCornerHeight, frame.right, frame.bottom, paint);
    }

    /**
     * Four rects cover everything outside the frame and leave the frame clear; maskColor comes
     * from the superclass.
     */
    private void drawMask(Canvas canvas, Rect frame, int width, int height) {
        // 绘制遮掩层
        paint.setColor(maskColor);
        // 上
        canvas.drawRect(0, 0, width, frame.top, paint);
        // 左
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        // 右
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        // 下
        canvas.drawRect(0, frame.bottom, width, height, paint);
    }
}
