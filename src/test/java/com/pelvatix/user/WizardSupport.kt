package com.pelvatix.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.pelvatix.base.utils.DoubleClickGuard
import com.pelvatix.testsupport.AppTestSupport.runFor
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** A photo of that size, picked from the gallery through the page's own picker; its upload let run. */
fun pickPhoto(screen: Activity, frame: Int, width: Int, height: Int) {
    // the picker frames refuse a tap within a second (of real time) of the last one: this one comes later
    DoubleClickGuard::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
    val photo = File(screen.cacheDir, "photo-${width}x$height.png")
    ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", photo)
    screen.findViewById<View>(frame).performClick()
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1) // 相册
    val request = shadowOf(screen).nextStartedActivityForResult
    shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    runFor(500)
}
