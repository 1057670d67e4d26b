package com.pelvatix.base

import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.provider.common.router.service.PelvatixAppProvider
import com.kotlin.base.util.PrefsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {

    @Test
    fun applicationStartsRouterAndInjection() {
        // The cast fails if the manifest's application is not a BaseApplication.
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        assertSame(app, BaseApplication.getInstance())
        // The injected context must be the application itself, not an activity.
        assertSame(app, app.appComponent.getContext())
        // the app's version is what the request headers and the app provider read
        assertEquals("1.0", PrefsStore.getString("version"))
        // route tables are found on the class path and providers resolve
        assertNotNull(ARouter.getInstance().navigation(InterceptorService::class.java))
        // The provider's appName here is the same "1.0" as the stored version.
        assertEquals("1.0", ARouter.getInstance().navigation(PelvatixAppProvider::class.java).appName)
    }
}
