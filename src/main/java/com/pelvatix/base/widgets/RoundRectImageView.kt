/*
 * ImageView that draws itself into an offscreen bitmap and clears the pixels outside a rounded
 * rectangle. It then copies the result onto the real canvas. Only the top two corners are rounded,
 * using the common_radius dimension.
 */
package com.pelvatix.base.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import com.pelvatix.base.R
import org.jetbrains.anko.dimen

class RoundRectImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr) {
    val radius = context.dimen(R.dimen.common_radius).toFloat()//圆角半径
    /**
     * Radii come in x/y pairs, clockwise from top-left: top-left and top-right get the radius,
     * while bottom-right and bottom-left stay square.
     */
    private val cornerRadii = floatArrayOf(radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f)//设置四个角的半径

    /**
     * 绘制圆角外的区域
     */
    private fun drawCornerMask(canvas: Canvas) {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        val path = Path()
        path.addRoundRect(RectF(0.0f, 0.0f, width.toFloat(), height.toFloat()), cornerRadii, Path.Direction.CW)//四个角的弧度
        // The inverse fill covers everything outside the rounded rectangle, and CLEAR mode makes
        // those pixels transparent.
        path.fillType = Path.FillType.INVERSE_WINDING
        canvas.drawPath(path, paint)
    }

    override fun draw(paramCanvas: Canvas) {
        // A new ARGB_8888 bitmap is allocated on every draw so the cleared corners can be
        // transparent. Zero width or height makes createBitmap throw.
        var bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        var localCanvas = Canvas(bitmap)
        if (bitmap.isRecycled) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            localCanvas = Canvas(bitmap)
        }
        super.draw(localCanvas)
        drawCornerMask(localCanvas)

        val paint = Paint()
        paint.xfermode = null
        paramCanvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
        // The bitmap is freed only after its pixels have been drawn onto paramCanvas.
        bitmap.recycle()
    }
}
