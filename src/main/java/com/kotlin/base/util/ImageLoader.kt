package com.kotlin.base.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.g_2
import com.pelvatix.base.widgets.RoundedCornerTransformation

import java.io.ByteArrayOutputStream

object ImageLoader {

    fun loadImage(context: Context, url: String, imageView: ImageView) {
        g_2.b(context).a(url).a().a(imageView)
    }

    fun loadImageCropped(context: Context, url: String, imageView: ImageView) {
        g_2.b(context).a(url).b().a(imageView)
    }

    /**
     * cornerRadius is passed twice; the rounding transformation itself always uses a fixed 5
     * whatever cornerRadius is.
     */
    fun loadImageWithTransform(context: Context, url: String, imageView: ImageView, cornerRadius: Int) {
        g_2.b(context).a(url).d().a(cornerRadius).b(cornerRadius).a(com.bumptech.glide.d.d.a.e_2(context),
                RoundedCornerTransformation(context, 5)).a(com.bumptech.glide.d.b.b_2.SOURCE).c().a(imageView)

    }

    fun loadBitmap(context: Context, bitmap: Bitmap, imageView: ImageView, cornerRadius: Int) {
        val stream = ByteArrayOutputStream()
        // Re-encoded as lossless PNG at quality 100 so it can be loaded from bytes; this costs a
        // full copy per call.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val byteArray = stream.toByteArray()
        g_2.b(context).a(byteArray).d().a(cornerRadius).b(cornerRadius).a(com.bumptech.glide.d.d.a.e_2(context),
                RoundedCornerTransformation(context, 5)).a(com.bumptech.glide.d.b.b_2.SOURCE).c().a(imageView)
    }

    /**
     * Same chain as loadImageWithTransform, only with a fixed 30 for the rounding transformation.
     */
    fun loadBlurredImage(context: Context, url: String, imageView: ImageView, cornerRadius: Int) {
        g_2.b(context).a(url).d().a(cornerRadius).b(cornerRadius).a(com.bumptech.glide.d.d.a.e_2(context),
                RoundedCornerTransformation(context, 30)).a(com.bumptech.glide.d.b.b_2.SOURCE).c().a(imageView)
    }
}
