package com.pelvatix.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.util.PrefsStore
import com.pelvatix.base.db.DbManager
import com.pelvatix.base.utils.DoubleClickGuard
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.AppTestSupport.runFor
import com.pelvatix.testsupport.PresenterHarness
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** A signed-in merchant not yet verified (settle status 0), with no draft open and every permission granted. */
fun unverifiedMerchant(): MerchantServer {
    // A fresh server, so call counts start at zero.
    val server = AppTestSupport.freshServer()
    PresenterHarness.signedInMerchant(server)
    // Saved before the order cache is read below, so the cache takes this settle status.
    PrefsStore.saveString("settle", "{\"processStatus\":\"0\"}")
    DbManager.getInstance().closeDb()
    // the order cache keeps the prefs of the app it first saw, as PrefsStore does: let both see this one
    ARouter.getInstance().navigation(PelvatixOrderProvider::class.java).settle
    AppTestSupport.grantRequestedPermissions()
    return server
}

/** A photo of that size, picked from the gallery through the page's own picker; its upload let run. */
fun pickPhoto(screen: Activity, frame: Int, width: Int, height: Int) {
    // the picker frames refuse a tap within a second (of real time) of the last one: this one comes later
    DoubleClickGuard::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
    val photo = File(screen.cacheDir, "photo-${width}x$height.png")
    // A blank RGB image. Only its width and height matter to the page.
    ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", photo)
    screen.findViewById<View>(frame).performClick()
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1) // 相册
    val request = shadowOf(screen).nextStartedActivityForResult
    // Answers the picker's request with the file's URI, as a gallery app would.
    shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    // Gives the upload time to run before the caller checks the result.
    runFor(500)
}
