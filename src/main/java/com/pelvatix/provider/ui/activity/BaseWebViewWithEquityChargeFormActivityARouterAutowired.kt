/*
 * Copies the "charge_info" intent extra into the activity's chargeInfo field when ARouter's inject
 * runs on that activity.
 */
package com.pelvatix.provider.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BaseWebViewWithEquityChargeFormActivity$$ARouter$$Autowired` : ISyringe{

    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other object type.
        val substitute = `object` as BaseWebViewWithEquityChargeFormActivity
        substitute.chargeInfo = substitute.intent.getStringExtra("charge_info")
    }
}
