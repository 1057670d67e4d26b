/*
 * Reads the two routed extras from the activity's intent and assigns them to its @Autowired
 * fields, matching each field to its annotation name.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew

// 从 Intent 注入 @Autowired 参数
class `TransferRecordDetaiActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target is cast to the activity, so passing any other object throws
        // ClassCastException.
        val substitute = target as TransferRecordDetaiActivity
        // A missing extra yields null, while an extra of another Serializable type fails this
        // cast.
        substitute.settleDetail = substitute.intent.getSerializableExtra("transfer_history_detail_info") as WithdrawTransferListResNew.SettleDetailList?
        substitute.transferType = substitute.intent.getStringExtra("transfer_history_detail_info_type")
    }
}
