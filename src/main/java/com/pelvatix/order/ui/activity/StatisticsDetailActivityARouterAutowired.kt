/*
 * Copies the report, time and type extras from a StatisticsDetailActivity's intent into its
 * fields. A target of any other class throws on the cast, a missing string extra becomes null, and
 * a missing report stays null.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.ReportQueryCountRes

// Fills the @Autowired fields of StatisticsDetailActivity from its intent extras
open class `StatisticsDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: StatisticsDetailActivity = target as StatisticsDetailActivity
        // A present extra of another Serializable type throws ClassCastException here.
        substitute.reportQueryCount = substitute.intent.getSerializableExtra("report_query_count") as ReportQueryCountRes?

        substitute.time = substitute.intent.getStringExtra("time")

        substitute.tradeRefundType = substitute.intent.getStringExtra("trade_refund_type")
    }
}
