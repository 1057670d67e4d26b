/*
 * Copies the launching intent's "url" string extra into BaseWebViewActivity.webUrl when ARouter
 * injects that activity, after first looking up ARouter's SerializationService.
 */
package com.pelvatix.provider.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Generated code. do not change!!!
class `BaseWebViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService : SerializationService? = null
    override fun inject(target : Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed any target other than a
        // BaseWebViewActivity.
        var substitute     = target as BaseWebViewActivity
        substitute.webUrl = substitute.getIntent().getStringExtra("url")
    }
}
