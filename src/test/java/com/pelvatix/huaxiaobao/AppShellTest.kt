/*
 * Exercises the launcher screen and the app's dialogs against MerchantServer. It covers where the
 * splash goes on first start, when signed out and when signed in, and the version check with its
 * update dialog. It also covers the download handed to the installer, the welcome guide and the
 * merchant dialog. Each test starts from a fresh server with the requested permissions granted.
 * Screens the app opens are taken with nextStarted, and runFor and waitFor let timers and
 * background calls finish before anything is asserted.
 */
package com.pelvatix.huaxiaobao

import android.content.Intent
import android.support.v4.view.ViewPager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.util.PrefsStore
import com.pelvatix.huaxiaobao.ui.activity.DownLoadDialogActivity
import com.pelvatix.huaxiaobao.ui.activity.SplashActivity
import com.pelvatix.huaxiaobao.ui.activity.VersionUpdateDialogActivity
import com.pelvatix.huaxiaobao.ui.activity.WXMerchantsDialogActivity
import com.pelvatix.huaxiaobao.ui.activity.WelcomeGuideActivity
import com.pelvatix.order.ui.activity.HomeXBActivity
import com.pelvatix.order.ui.activity.LoginActivity
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.AppTestSupport.nextStarted
import com.pelvatix.testsupport.AppTestSupport.runFor
import com.pelvatix.testsupport.AppTestSupport.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppShellTest {

    private lateinit var server: MerchantServer

    @Before
    fun setUp() {
        server = AppTestSupport.freshServer()
        AppTestSupport.grantRequestedPermissions()
    }

    /** Starts the launcher screen and lets its start-up timers run. */
    private fun launch(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runFor(0)
        return splash
    }

    @Test
    fun firstStartShowsTheWelcomeGuide() {
        launch()
        // A fresh store has no first_open flag, so the guide is shown.
        assertEquals(WelcomeGuideActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun laterStartsGoHomeWhenSignedInAndToLoginOtherwise() {
        // first_open set to true marks the guide as seen, so the splash then chooses by sign-in
        // alone.
        PrefsStore.saveBoolean("first_open", true)
        launch()
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        // The second launch happens after signIn and goes home, so the choice is made again at
        // each start.
        AppTestSupport.signIn()
        launch()
        assertEquals(HomeXBActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    private fun launchSignedInWithRelease(mustUpdate: Boolean): SplashActivity {
        PrefsStore.saveBoolean("first_open", true)
        // The version check request must carry this groupID, which is checked at the request
        // below.
        AppTestSupport.signIn(groupID = 1001)
        // The server offers 1.1 while the app reports 1.0, so an update exists.
        server.versions.publish("1.1", mustUpdate, "修复问题", ByteArray(10))
        val splash = launch()
        // Waits until the splash holds the check result; runFor(1000) then lets its delayed
        // navigation happen.
        waitFor("the version check") { splash.checkVersion != null }
        runFor(1000)
        return splash
    }

    @Test
    fun newerVersionOpensTheUpdateDialog() {
        val splash = launchSignedInWithRelease(mustUpdate = true)
        val check = server.calls("/sskf/client/checkVersionUpdate").single()
        assertEquals("1001", check.str("groupID"))
        assertEquals("1.0", check.str("versionNo"))
        assertEquals("585", check.str("clientType"))
        // Skips intents that have no component and takes the first explicit screen.
        val dialog = generateSequence { nextStarted() }.first { it.component != null }
        assertEquals(VersionUpdateDialogActivity::class.java.name, dialog.component!!.className)
        val offered = dialog.getSerializableExtra("checkVersion") as CheckVersion
        assertEquals("1.1", offered.records!![0].versionNo)
        // The splash finishes once it hands over to the dialog.
        assertTrue(splash.isFinishing)
        // forced: shown again on the next start
        val again = launch()
        waitFor("the second version check") { again.checkVersion != null }
        runFor(1000)
        assertEquals(VersionUpdateDialogActivity::class.java.name,
                generateSequence { nextStarted() }.first { it.component != null }.component!!.className)
    }

    @Test
    fun optionalUpdateIsOfferedOncePerVersion() {
        launchSignedInWithRelease(mustUpdate = false)
        val first = generateSequence { nextStarted() }.firstOrNull { it.component?.className == VersionUpdateDialogActivity::class.java.name }
        assertEquals("SplashActivity", first!!.getStringExtra("checkVersion_from"))
        // The offered version number is stored, and with it the next start skips this same
        // optional version: no dialog appears.
        assertEquals("1.1", PrefsStore.getString("new_version_no"))
        val again = launch()
        waitFor("the second version check") { again.checkVersion != null }
        runFor(1000)
        assertNull(generateSequence { nextStarted() }.firstOrNull { it.component?.className == VersionUpdateDialogActivity::class.java.name })
    }

    @Test
    fun forcedUpdateDialogStartsTheDownload() {
        server.versions.publish("1.1", true, "修复问题", ByteArray(1))
        // The CheckVersion is built by a Gson round trip from a map, so it is filled through the
        // same field names as the server's JSON; "1" marks both a mandatory and an existing
        // update.
        val record = mapOf("versionNo" to "1.1", "isMustUpdate" to "1", "isExistsNewUpdate" to "1",
                "downloadUrl" to server.versions.downloadUrl("1.1"))
        val check = com.google.gson.Gson().fromJson(com.google.gson.Gson().toJson(mapOf("records" to listOf(record))), CheckVersion::class.java)
        val dialog = Robolectric.buildActivity(VersionUpdateDialogActivity::class.java,
                Intent().putExtra("checkVersion", check)).setup().get()
        assertEquals("发现新版本 v1.1", (dialog.findViewById(R.id.mVersionNoTv) as TextView).text.toString())
        (dialog.findViewById(R.id.mUpdateBtn) as Button).performClick()
        val download = nextStarted()!!
        assertEquals(DownLoadDialogActivity::class.java.name, download.component!!.className)
        // The dialog passes the download URL to the download screen in the "downLoad" extra.
        assertEquals(server.versions.downloadUrl("1.1"), download.getStringExtra("downLoad"))
    }

    @Test
    fun downloadHandsTheFileToTheInstaller() {
        // The 50,000 bytes cycle through the values 0 to 250, so any truncated or reordered file
        // fails the byte comparison.
        val apk = ByteArray(50_000) { (it % 251).toByte() }
        server.versions.publish("1.2", false, "", apk)
        val controller = Robolectric.buildActivity(DownLoadDialogActivity::class.java,
                Intent().putExtra("downLoad", server.versions.downloadUrl("1.2"))).setup()
        val activity = controller.get()
        // The download runs off the main thread, so the test polls until the installer has been
        // started for a result.
        waitFor("the installer intent") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val install = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The file is offered through the app's FileProvider under downloads/, named after the
        // version, with read permission granted to the installer.
        assertEquals("content://com.pelvatix.huaxiaobao.fileprovider/downloads/huaxiaobao-1.2.apk", install.data.toString())
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertArrayEquals(apk, File(activity.filesDir, "downloads/huaxiaobao-1.2.apk").readBytes())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun welcomeGuidePagesAndEnterButton() {
        val guide = Robolectric.buildActivity(WelcomeGuideActivity::class.java).setup().get()
        val pager = guide.findViewById(R.id.vp_guide) as ViewPager
        // The guide has four pages, indexes 0 to 3.
        assertEquals(4, pager.adapter!!.count)
        val dots = guide.findViewById(R.id.ll) as LinearLayout
        // Tapping the third dot moves the pager there; only the current dot is enabled.
        dots.getChildAt(2).performClick()
        assertEquals(2, pager.currentItem)
        assertTrue(dots.getChildAt(2).isEnabled)
        assertTrue(!dots.getChildAt(0).isEnabled)
        // The enter button is on the last page; runFor(0) lets the pager lay that page out, and
        // the pager's last child is taken as that page.
        pager.currentItem = 3
        runFor(0)
        (pager.getChildAt(pager.childCount - 1).findViewById(R.id.btn_enter) as Button).performClick()
        // Entering sets first_open, the flag that later starts read to skip the guide.
        assertTrue(PrefsStore.getBoolean("first_open"))
        assertTrue(guide.isFinishing)
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun weChatMerchantDialogShowsItsExtras() {
        val intent = Intent().putExtra("bankMerchantCode", "M1234").putExtra("channelId", "1234567890")
        val dialog = Robolectric.buildActivity(WXMerchantsDialogActivity::class.java, intent).setup().get()
        assertEquals("商户号：M1234", (dialog.findViewById(R.id.mMerchantsNo) as TextView).text.toString())
        // The ten-digit channelId keeps its first three and last three digits, with *** between
        // them.
        assertEquals("服务商ID：123***890", (dialog.findViewById(R.id.mMerchantsID) as TextView).text.toString())
        dialog.findViewById<android.view.View>(R.id.mCloseIv).performClick()
        assertTrue(dialog.isFinishing)
    }
}
