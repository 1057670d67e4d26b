/*
 * Copies the shop_yd_info intent extra into a YDActiveSuccessActivity's shopYdInfo field, using
 * the key named on its @Autowired annotation. A missing extra leaves the field null, which the
 * activity shows with its no-data panel.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.ActivateResponse

open class `YDActiveSuccessActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null


    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        `object`as YDActiveSuccessActivity
        `object`.shopYdInfo = `object`.intent.getSerializableExtra("shop_yd_info") as ActivateResponse?
    }

}
