/*
 * ARouter calls inject to fill SelectFoodActivity's fields from its launching intent:
 * side_group_info as a serialized SideFoodRes and source as a string, each null when absent.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.SideFoodRes

class `SelectFoodActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // target must be a SelectFoodActivity; any other object throws ClassCastException.
        val substitute = target as SelectFoodActivity
        substitute.sideGroupInfo = substitute.intent.getSerializableExtra("side_group_info") as SideFoodRes?
        substitute.source = substitute.intent.getStringExtra("source")
    }
}
