/*
 * Fills WXMerchantsDialogActivity's bankMerchantCode and channelId from the launching intent's
 * string extras of the same names. An absent extra sets the field to null, replacing its
 * empty-string default.
 */
package com.pelvatix.huaxiaobao.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WXMerchantsDialogActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The target must be a WXMerchantsDialogActivity, or this cast throws ClassCastException.
        val substitute = target as WXMerchantsDialogActivity
        substitute.bankMerchantCode = substitute.intent.getStringExtra("bankMerchantCode")
        substitute.channelId = substitute.intent.getStringExtra("channelId")
    }

}
