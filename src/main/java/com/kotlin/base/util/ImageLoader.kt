/*
 * Loads images into ImageView targets with Glide, from a URL or from an in-memory Bitmap. The
 * first two methods only choose fit-center or center-crop scaling. The others skip the default
 * animation and show the given resource as placeholder and error image. They then center-crop
 * before applying RoundedCornerTransformation, cache source data on disk and cross-fade in.
 */
package com.kotlin.base.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.pelvatix.base.widgets.RoundedCornerTransformation

import java.io.ByteArrayOutputStream

object ImageLoader {

    fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).fitCenter().into(imageView)
    }

    fun loadImageCropped(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    /**
     * The cornerRadius argument is passed to placeholder and error as a drawable resource id. The
     * value handed to RoundedCornerTransformation is fixed at 5.
     */
    fun loadImageWithTransform(context: Context, url: String, imageView: ImageView, cornerRadius: Int) {
        Glide.with(context).load(url).dontAnimate().placeholder(cornerRadius).error(cornerRadius).bitmapTransform(CenterCrop(context),
                RoundedCornerTransformation(context, 5)).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(imageView)

    }

    /**
     * Re-encodes the bitmap as PNG bytes so Glide can run it through the same chain as a URL load.
     */
    fun loadBitmap(context: Context, bitmap: Bitmap, imageView: ImageView, cornerRadius: Int) {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val byteArray = stream.toByteArray()
        Glide.with(context).load(byteArray).dontAnimate().placeholder(cornerRadius).error(cornerRadius).bitmapTransform(CenterCrop(context),
                RoundedCornerTransformation(context, 5)).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(imageView)
    }

    /**
     * Uses the same chain as loadImageWithTransform, but passes 30 instead of 5 to
     * RoundedCornerTransformation.
     */
    fun loadBlurredImage(context: Context, url: String, imageView: ImageView, cornerRadius: Int) {
        Glide.with(context).load(url).dontAnimate().placeholder(cornerRadius).error(cornerRadius).bitmapTransform(CenterCrop(context),
                RoundedCornerTransformation(context, 30)).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(imageView)
    }
}
