/*
 * Reads the "bill_info" intent extra into BillListDetailActivity.billInfo when ARouter injects the
 * target; a missing extra leaves billInfo null.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.QueryOrderListResponse

open class `BillListDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // target must be a BillListDetailActivity; any other type throws ClassCastException.
        val substitute = target as BillListDetailActivity

        substitute.billInfo = (substitute.intent.getSerializableExtra("bill_info") as QueryOrderListResponse.OrderMasterVO?)
    }
}
