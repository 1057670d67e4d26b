/*
 * Fills AddMemberActivity's routed fields: memberInfo from the "member_info" intent extra, and
 * orderProvider by looking up the order provider route.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.QueryCardInfoResponse
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

class `AddMemberActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // target must be an AddMemberActivity, or this cast throws ClassCastException.
        val substitute: AddMemberActivity = target as AddMemberActivity

        // A missing extra yields null, which puts the activity in create mode.
        substitute.memberInfo = substitute.intent.getSerializableExtra("member_info") as QueryCardInfoResponse.cardInfoResult?
        substitute.orderProvider = ARouter.getInstance().build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider?

    }
}
