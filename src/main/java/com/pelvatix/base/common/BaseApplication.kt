/*
 * Initializes process-wide services at startup: it publishes itself through the companion, stores
 * the app version, starts crash reporting, routing and the Dagger graph, sizes the QR table and
 * plants release logging.
 */
package com.pelvatix.base.common

import android.content.Context
import android.support.multidex.MultiDexApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.di.component.AppComponent
import com.pelvatix.base.di.component.DaggerAppComponent
import com.pelvatix.base.di.module.AppModule
import com.pelvatix.base.utils.ReleaseLog
import com.pelvatix.base.utils.qrcode.QrTable
import com.kotlin.base.util.DeviceInfo
import com.kotlin.base.util.PrefsStore
import com.tencent.bugly.Bugly
import kotlin.properties.Delegates

open class BaseApplication : MultiDexApplication() {

    /**
     * Built in initAppInjection during onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var appComponent: AppComponent


    override fun onCreate() {
        super.onCreate()

        // Assigned first, so both companion properties are already set when every later step here
        // runs.
        context = this
        instance = this
        // the app's version, read as "version" by the request headers and the app provider
        PrefsStore.saveString("version", DeviceInfo.getAppVersionName(this))
        initBugly()
        initRouter()
        initAppInjection()
        // table codes are drawn 1000 px wide; every QrSizes size derives from this width
        QrTable.init(this, 1000)

        ReleaseLog.plant()
    }

    private fun initBugly() {
        Bugly.init(this, "", false) //注册App
    }

    private fun initRouter() {
        ARouter.init(this)
    }

    private fun initAppInjection(){
        appComponent = DaggerAppComponent.builder().appModule(AppModule(this)).build()
    }

    companion object {
        var context: Context by Delegates.notNull()

        /**
         * The JVM getter is named application, so it does not clash with getInstance below.
         */
        @get:JvmName("application")
        lateinit var instance: BaseApplication

        fun getInstance(): BaseApplication = instance
    }


}
