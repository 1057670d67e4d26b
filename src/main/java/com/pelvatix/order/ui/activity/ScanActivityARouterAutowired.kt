/*
 * Copies the "source" intent extra into ScanActivity.source during ARouter injection. It replaces
 * the empty-string default with null when the extra is absent.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ScanActivity$$ARouter$$Autowired`:ISyringe{

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ScanActivity
        substitute.source = substitute.intent.getStringExtra("source")
    }
}
