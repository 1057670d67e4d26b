/*
 * Builds a square QR code bitmap with a scaled logo drawn over its centre. ZXing encodes the text
 * at error correction level H. Each output pixel is picked in turn. Inside the logo square it
 * copies the logo. Outside a thin frame around that square it copies the code's module. On the
 * frame, it is white except at the rounded corners. logoHalfSize is shared object state that each
 * call resets from the requested size.
 */
package com.pelvatix.base.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import com.pelvatix.base.utils.qrcode.BitmapUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.Hashtable

object QrCodeGenerator {
    private const val BLACK = -0x1000000
    private const val WHITE = -1

    /**
     * Half the side of the logo square, in pixels; each call sets it to size / 10, so a 500 px
     * code gets a 100 px logo.
     */
    private var logoHalfSize = 50

    fun createQrCode(text: String, size: Int, mBitmap: Bitmap): Bitmap? {
        val bitmap = BitmapUtils.scaleToLogo(mBitmap)
        try {
            logoHalfSize = size / 10
            val hints = Hashtable<EncodeHintType, Any>()
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            hints[EncodeHintType.MARGIN] = 1
            val bitMatrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints)
            val width = bitMatrix.width
            val height = bitMatrix.height
            val pixels = IntArray(size * size)
            val halfW = width / 2
            val halfH = height / 2
            val matrix = Matrix()
            // These factors scale the logo to a square 2 * logoHalfSize pixels wide; for example,
            // a 200 px logo with logoHalfSize 50 is scaled by 0.5.
            val sr = logoHalfSize * 2.0f / bitmap.width
            val sc = logoHalfSize * 2.0f / bitmap.height
            matrix.setScale(sr, sc)
            val resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)

            // These are the pivots of the rounded frame corners; with width 500 and logoHalfSize
            // 50, topLeftX is 208 and topRightX is 292.
            val topLeftX = width / 2 - logoHalfSize - 2 + 10
            val topRightX = width / 2 + logoHalfSize + 2 - 10

            for (y in 0 until size) {
                for (x in 0 until size) {
                    // Pixels strictly inside the logo square take the logo's colour, and subX and
                    // subY move them to the logo's own origin.
                    if (x > halfW - logoHalfSize && x < halfW + logoHalfSize &&
                        y > halfH - logoHalfSize && y < halfH + logoHalfSize
                    ) {
                        val subX = x - halfW + logoHalfSize
                        val subY = y - halfH + logoHalfSize
                        pixels[y * width + x] = resizedBitmap.getPixel(subX, subY)
                    } else if (!((x > halfW - logoHalfSize - 2 && x < halfW - logoHalfSize + 2 &&
                                y > halfW - logoHalfSize - 2 && y < halfW + logoHalfSize + 2) ||
                                (x > halfW + logoHalfSize - 2 && x < halfW + logoHalfSize + 2 &&
                                        y > halfW - logoHalfSize - 2 && y < halfW + logoHalfSize + 2) ||
                                (x > halfW - logoHalfSize - 2 && x < halfW + logoHalfSize + 2 &&
                                        y > halfW - logoHalfSize - 2 && y < halfW - logoHalfSize + 2) ||
                                (x > halfW - logoHalfSize - 2 && x < halfW + logoHalfSize + 2 &&
                                        y > halfW + logoHalfSize - 2 && y < halfW + logoHalfSize + 2))
                    ) {
                        // Pixels outside the 3-pixel-wide bands along the logo square's edges show
                        // the QR module at that point.
                        if (bitMatrix.get(x, y)) pixels[y * size + x] = BLACK else pixels[y * size + x] = WHITE
                    } else if (x < topLeftX && y < topLeftX &&
                        (topLeftX - x) * (topLeftX - x) + (topLeftX - y) * (topLeftX - y) > 100
                    ) {
                        // Border around the logo: corners outside the rounded radius show the code
                        if (bitMatrix.get(x, y)) pixels[y * width + x] = BLACK else pixels[y * width + x] = WHITE
                    } else if (x > topRightX && y < topLeftX &&
                        (x - topRightX) * (x - topRightX) + (topLeftX - y) * (topLeftX - y) > 100
                    ) {
                        // This is the top-right corner test: a frame pixel more than 10 px from
                        // the pivot, meaning a squared distance over 100, shows the code.
                        if (bitMatrix.get(x, y)) pixels[y * width + x] = BLACK else pixels[y * width + x] = WHITE
                    } else if (x < topLeftX && y > topRightX &&
                        (topLeftX - x) * (topLeftX - x) + (y - topRightX) * (y - topRightX) > 100
                    ) {
                        if (bitMatrix.get(x, y)) pixels[y * width + x] = BLACK else pixels[y * width + x] = WHITE
                    } else if (x > topRightX && y > topRightX &&
                        (x - topRightX) * (x - topRightX) + (y - topRightX) * (y - topRightX) > 100
                    ) {
                        if (bitMatrix.get(x, y)) pixels[y * width + x] = BLACK else pixels[y * width + x] = WHITE
                    } else {
                        // The remaining frame pixels, along straight edges or within 10 px of a
                        // corner pivot, are painted white, which draws the rounded border.
                        pixels[y * width + x] = WHITE
                    }
                }
            }
            val bitmap2 = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            bitmap2.setPixels(pixels, 0, size, 0, 0, size, size)
            return bitmap2
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }
}
