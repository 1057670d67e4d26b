/*
 * Fills AddClassifyActivity's classifyInfo from the "classify_info" serializable extra of the
 * target's intent, cast to the nullable Records type so that a missing extra leaves it null, and
 * looks up ARouter's SerializationService first.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse

class `AddClassifyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as AddClassifyActivity
        substitute.classifyInfo = substitute.intent.getSerializableExtra("classify_info") as QueryShopFoodClassResponse.Records?
    }
}
