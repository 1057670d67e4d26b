package com.pelvatix.testsupport

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.kotlin.base.util.PrefsStore
import com.pelvatix.stub.MerchantServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.plugins.RxJavaPlugins
import java.io.ByteArrayInputStream
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * What the tests share: the stand-in server, a clean session, and running the main looper while
 * background calls finish.
 */
object AppTestSupport {

    /** The stand-in server with no state and no calls, and an app with no stored prefs. */
    fun freshServer(): MerchantServer {
        // each Robolectric sandbox has its own server, and the URL properties are the JVM's: point them at this one
        val server = MerchantServer.shared().pointAppHere()
        // Clears the server's state and its recorded calls.
        server.reset()
        // PrefsStore keeps the SharedPreferences of the first Application it saw in this sandbox
        val field = PrefsStore::class.java.getDeclaredField("prefs")
        field.isAccessible = true
        val prefs = field.get(PrefsStore) as SharedPreferences
        // commit, not apply, so the clear is written before the test's first read.
        prefs.edit().clear().commit()
        // OrderCache's delegates keep the SharedPreferences of the Application that first read them: the same as PrefsStore's
        for (delegate in com.pelvatix.order.cache.OrderCache::class.java.declaredFields.filter { it.type == com.pelvatix.base.utils.PrefDelegate::class.java }) {
            delegate.isAccessible = true
            // Each delegate is pointed at the prefs cleared above, so OrderCache sees the same
            // clean store.
            com.pelvatix.base.utils.PrefDelegate::class.java.getDeclaredField("prefs").apply { isAccessible = true }.set(delegate.get(null), prefs)
        }
        // the app writes its version at start; keep what this test's Application wrote
        PrefsStore.saveString("version", "1.0")
        // Logging must be on for lostRoutes() to find ARouter's no-route messages.
        com.alibaba.android.arouter.launcher.ARouter.openLog()
        // Every io scheduler is wrapped, so settle() can tell when the app's calls are still
        // running.
        RxJavaPlugins.setIoSchedulerHandler { CountedScheduler(it) }
        // the crash reporters the Application installs end the JVM on a background thread's failure: print it instead
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: $e"); e.printStackTrace() }
        // FileProvider keeps the files folder of the first test that shared a photo; each test has its own
        (android.support.v4.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        return server
    }

    /** Grants the app every permission its manifest asks for, as a user who allowed them all. */
    fun grantRequestedPermissions() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName,
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions)
    }

    /** A signed-in session, as the login flow and the settle info leave it. */
    fun signIn(groupID: Int = 1001, shopId: String = "2001") {
        PrefsStore.saveString("accessToken", "token-test")
        PrefsStore.saveInt("groupID", groupID)
        PrefsStore.saveString("shopId", shopId)
        PrefsStore.saveString("settle", "{\"processStatus\":\"3\"}")
    }

    /**
     * The real time a wait allows. The first wait of a JVM (or of a new sandbox) also pays for class
     * loading, the first connections and the broker's first client, which on a cold, busy machine
     * took over 10 s; a wait that is met returns at once.
     */
    private const val WAIT_MILLIS = 60_000L

    /** Runs the main looper (and its clock) until the condition holds or [WAIT_MILLIS] of real time pass. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        // Measured in real time, not on the looper's clock, which moves 50 ms a round while
        // background calls need real time.
        val end = System.currentTimeMillis() + WAIT_MILLIS
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            looper.idleFor(Duration.ofMillis(50))
            // The sleep gives background threads time to finish between rounds.
            Thread.sleep(20)
        }
        // So answers to calls the condition's event started are also shown before the test goes
        // on.
        settle()
    }

    /** Advances the main looper's clock, running what falls due, and lets the calls that starts finish. */
    fun runFor(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        settle()
    }

    /** The app's io tasks that are due and not finished: its calls on their way. */
    private val ioBusy = AtomicInteger()

    /**
     * Runs what is due on the main looper, without moving its clock, until no io task of the app
     * is left and their answers are shown (at most [WAIT_MILLIS] of real time).
     */
    fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + WAIT_MILLIS
        // On timeout this returns without failing; the caller's next assertion reports it.
        while (System.currentTimeMillis() < end) {
            looper.idle()
            // Checked after idle(), since a task that ends may post its answer to the looper.
            if (ioBusy.get() == 0 && looper.isIdle) return
            Thread.sleep(10)
        }
    }

    /** The io scheduler, counting in [ioBusy] the tasks it is to run now until they end or are dropped. */
    private class CountedScheduler(private val base: Scheduler) : Scheduler() {
        override fun createWorker(): Worker = object : Worker() {
            private val worker = base.createWorker()
            private val pending = ConcurrentHashMap.newKeySet<AtomicBoolean>()

            private fun release(done: AtomicBoolean) {
                // Counts a task down once, whether its run ends, it is disposed or its worker is.
                if (done.compareAndSet(false, true)) {
                    pending.remove(done)
                    ioBusy.decrementAndGet()
                }
            }

            override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
                // Delayed tasks are not counted, so settle() does not wait for timers.
                if (delay > 0) return worker.schedule(run, delay, unit)
                val done = AtomicBoolean()
                pending.add(done)
                ioBusy.incrementAndGet()
                val task = worker.schedule({ try { run.run() } finally { release(done) } }, 0, unit)
                // Disposing a task before it runs releases it, since its finally never comes.
                return Disposables.fromAction { task.dispose(); release(done) }
            }

            override fun dispose() {
                worker.dispose()
                // Copied first, because release() removes from the set.
                pending.toList().forEach(::release)
            }

            override fun isDisposed() = worker.isDisposed
        }
    }

    /**
     * The routes the app asked ARouter for that have no screen in the build (ARouter logs them
     * once logging is on).
     */
    fun lostRoutes(): List<String> = org.robolectric.shadows.ShadowLog.getLogs()
            .mapNotNull { it.msg }
            .mapNotNull { Regex("There is no route match the path \\[([^\\]]+)\\]").find(it)?.groupValues?.get(1) }

    /** The view and every view under it, depth first. */
    fun View.tree(): List<View> = listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).tree() } else emptyList()

    /** The views of a type among [tree]. */
    inline fun <reified T : View> View.all(): List<T> = tree().filterIsInstance<T>()

    /** The next activity the app started, or null. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Answers the gallery the screen just opened with a picture of these bytes, as a user who picked one. */
    fun pickFromGallery(screen: Activity, bytes: ByteArray) {
        val gallery = nextStarted()!!
        if (gallery.action != Intent.ACTION_GET_CONTENT) throw AssertionError("no gallery opened: $gallery")
        val picture = Uri.parse("content://media/external/images/media/7")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(picture, ByteArrayInputStream(bytes))
        // The screen gets the picture as a RESULT_OK answer to the gallery intent it sent.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(picture))
    }

    /** Starts the screen an intent names, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): ActivityController<T> =
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
}
