package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.QueryFoodResponse

/**
 * Fills the @Autowired fields of [AddSideGroupActivity] from its intent extras.
 * ARouter finds this class by its name.
 */
class `AddSideGroupActivity$$ARouter$$Autowired`:ISyringe{

    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        // Fetched on every inject call even though only the intent extra below is used.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException for any other target type.
        var substitute = target as AddSideGroupActivity

        // The key, with its capital S, must match the @Autowired name exactly. A missing extra
        // leaves sideGroupInfo null, which opens the screen in add mode.
        substitute.sideGroupInfo =  substitute.intent.getSerializableExtra("side_groupS_info") as QueryFoodResponse.Records?
    }
}
