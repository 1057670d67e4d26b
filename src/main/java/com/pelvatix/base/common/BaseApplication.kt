package com.pelvatix.base.common

import android.content.Context
import android.support.multidex.MultiDexApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.di.component.AppComponent
import com.pelvatix.base.di.component.DaggerAppComponent
import com.pelvatix.base.di.module.AppModule
import com.pelvatix.base.utils.ReleaseLog
import com.tencent.bugly.Bugly
import kotlin.properties.Delegates

open class BaseApplication : MultiDexApplication() {

    lateinit var appComponent: AppComponent


    override fun onCreate() {
        super.onCreate()

        context = this
        initBugly()
        initRouter()
        initAppInjection()

        ReleaseLog.initReleaseHelper()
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
    }


}
