/*
 * Copies the launching intent's "url" string extra into the activity's url field when ARouter
 * calls inject. The target must be a BaseWebViewWithBorrowTitleActivity, because the cast throws
 * for any other object.
 */
package com.pelvatix.provider.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BaseWebViewWithBorrowTitleActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BaseWebViewWithBorrowTitleActivity
        substitute.url = substitute.intent.getStringExtra("url")
    }
}
