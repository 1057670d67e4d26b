/*
 * Sets AddDeskActivity's deskInfo from the launching intent's "desk_info" extra when ARouter
 * injects the activity, after first fetching ARouter's SerializationService into a field.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.order.data.protocol.response.QueryTableNewResponse

class `AddDeskActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as AddDeskActivity

        // The nullable cast lets a missing extra yield null, which AddDeskActivity treats as
        // adding a new table.
        substitute.deskInfo = substitute.intent.getSerializableExtra("desk_info") as QueryTableNewResponse.ShopTable?
    }
}
