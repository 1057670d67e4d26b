/*
 * Reads the "sign" intent extra as a Serializable, casts it to SignConfirmResponse and stores it
 * in the activity's signResponse; BaseWebViewWithSignActivity triggers this through ARouter.inject
 * in onCreate.
 */
package com.pelvatix.provider.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.protocol.response.SignConfirmResponse

class `BaseWebViewWithSignActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    public override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        var t = target as BaseWebViewWithSignActivity
        t.signResponse = t.intent.getSerializableExtra("sign") as SignConfirmResponse?

    }
}
