/*
 * Feeds errors to BaseObserver.onError with a view that records what it is told, then reads the
 * prefs store back to see which keys survived. signIn fills the store with the session keys, a
 * groupID and a login phone number. Each test then checks the toasts, the hideLoading count and
 * the stored values.
 */
package com.pelvatix.base

import com.kotlin.base.transform.ResponseException
import com.kotlin.base.util.PrefsStore
import com.pelvatix.base.mvp.BaseView
import com.pelvatix.base.observer.BaseObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseObserverTest {

    /**
     * Keeps each toast text in the order it arrives and counts hideLoading calls; showLoading is
     * ignored, so a test can check both the messages and that loading was hidden.
     */
    private class RecordingView : BaseView {
        val toasts = mutableListOf<String>()
        var hidden = 0
        override fun showLoading(state: String) {}
        override fun hideLoading() { hidden++ }
        override fun showToast(error: String) { toasts += error }
    }

    private fun signIn() {
        listOf("accessToken", "shopId", "settle", "shop").forEach { PrefsStore.saveString(it, "x") }
        PrefsStore.saveInt("groupID", 5)
        PrefsStore.saveString("loginPhoneNumber", "13800000000")
    }

    @Test
    fun tokenExpiredClearsTheSession() {
        signIn()
        val view = RecordingView()
        // "QSS_000005" is the code this test expects to end the session: the message is shown once
        // and loading is hidden once.
        BaseObserver<String>(view).onError(ResponseException("QSS_000005", "登录已过期"))
        assertEquals(listOf("登录已过期"), view.toasts)
        assertEquals(1, view.hidden)
        listOf("accessToken", "shopId", "settle", "shop").forEach { assertEquals("", PrefsStore.getString(it)) }
        // groupID is stored as an int, so once the session is cleared it reads back 0, not "".
        assertEquals(0, PrefsStore.getInt("groupID"))
        // only the session keys go
        assertEquals("13800000000", PrefsStore.getString("loginPhoneNumber"))
    }

    @Test
    fun otherErrorsOnlyShowTheirMessage() {
        signIn()
        val view = RecordingView()
        BaseObserver<String>(view).onError(ResponseException("QSS_000001", "验证码错误"))
        BaseObserver<String>(view).onError(RuntimeException("timeout"))
        // A RuntimeException with no message adds no toast, which is why only two texts are
        // expected from three errors.
        BaseObserver<String>(view).onError(RuntimeException())
        assertEquals(listOf("验证码错误", "timeout"), view.toasts)
        assertTrue(PrefsStore.getString("accessToken").isNotEmpty())
    }
}
