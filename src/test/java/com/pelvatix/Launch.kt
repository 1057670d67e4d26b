package com.pelvatix

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v4.view.ViewPager
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.huaxiaobao.R
import com.pelvatix.huaxiaobao.ui.activity.WelcomeGuideActivity
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the program: the stand-in server, the Application, then the launcher activity of the
 * manifest as a launcher would, following each screen the app opens until one waits for the
 * user (a fresh install's welcome guide is paged through and entered). Prints the screens and
 * writes a picture of the last one to target/launch.png.
 *
 *     mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    @Test
    fun start() {
        val server: MerchantServer = AppTestSupport.freshServer()
        println("stand-in server at ${server.baseUrl()}")
        val app = RuntimeEnvironment.getApplication()
        // the user accepts the permissions the app asks for at its first start
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        // The permissions are spread into vararg arguments. All of them are granted before the
        // first screen, so no permission dialog interrupts the walk.
        shadowOf(app).grantPermissions(*requested)
        ARouter.openLog()

        // Null when the manifest has no launcher activity. The loop then never runs and the assert
        // below fails.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var shown: Activity? = null
        while (intent != null) {
            val screen: Activity = AppTestSupport.open<Activity>(intent).get()
            println("screen: ${screen.javaClass.name}")
            shown = screen
            // let the screen run its timers and calls until it opens the next one or stays
            intent = null
            // At most 60 rounds of 100 ms of app time, about 6 s per screen. The real sleep lets
            // background threads such as network calls progress.
            for (i in 0 until 60) {
                AppTestSupport.runFor(100)
                Thread.sleep(10)
                intent = AppTestSupport.nextStarted()
                // An intent without a component goes to the system, for example a share or dial.
                // It is printed, not followed.
                if (intent != null && intent.component == null) {
                    println("asked the system for: ${intent.action}")
                    intent = null
                }
                // Stops as soon as the next screen is known or this one finishes.
                if (intent != null || screen.isFinishing) break
            }
            // a fresh install's welcome guide waits for the user: page to its end and enter, as a
            // user would
            if (intent == null && screen is WelcomeGuideActivity) {
                val pager = screen.findViewById<ViewPager>(R.id.vp_guide)
                // The enter button is on the guide's last page.
                pager.currentItem = pager.adapter!!.count - 1
                // Runs the queued main-thread work so the last page is laid out before the click.
                AppTestSupport.runFor(0)
                screen.findViewById<View>(R.id.btn_enter).performClick()
                intent = AppTestSupport.nextStarted()
            }
            // A screen that finished without opening another usually asked the router for a path
            // it could not find. Those log lines are printed.
            if (intent == null && screen.isFinishing) {
                ShadowLog.getLogs().filter { it.msg != null && it.msg.contains("no route") }
                        .forEach { println("route not in the build yet: ${it.msg}") }
            }
        }
        assertNotNull(shown)
        println("showing: ${shown!!.javaClass.name}${if (shown.isFinishing) " (finished)" else ""}")
        // The picture is taken of the last screen even when it has finished.
        screenshot(shown, File("target/launch.png"))
    }

    private fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        AppTestSupport.runFor(0)
        // createBitmap rejects a zero size, which a view that was never laid out would give.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        Log.i("Launch", "picture of the screen: ${file.absolutePath}")
        println("picture of the screen: ${file.absolutePath}")
    }
}
