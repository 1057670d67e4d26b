package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.QueryCardInfoResponse
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

class `MemberTradeListActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target:Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as MemberTradeListActivity
        activity.memberInfo = activity.intent.getSerializableExtra("member_info") as QueryCardInfoResponse.cardInfoResult?
        activity.orderProvider = ARouter.getInstance().build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider?
    }
}
