/*
 * Copies six extras from AccoutDetailActivity's intent into its fields: two are read as
 * serializable objects and cast to their response types, and four are read as strings. Each field
 * is overwritten, so a missing extra sets it to null and replaces the empty-string starting value
 * of the string fields.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.NewPayTerminal
import com.pelvatix.order.data.protocol.response.NewTradeListRes

// Fills the @Autowired fields of AccoutDetailActivity from its intent
class `AccoutDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Only an AccoutDetailActivity may be passed; anything else makes this cast throw.
    val substitute = target as AccoutDetailActivity

    substitute.payOrderInfo = substitute.intent.getSerializableExtra("pay_order_info") as NewTradeListRes.PayOrderInfoList?
    substitute.payTerminal = substitute.intent.getSerializableExtra("PayTerminal") as NewPayTerminal.PayInfo?
    substitute.refundInfo = substitute.intent.getStringExtra("refundInfo")
    substitute.flag = substitute.intent.getStringExtra("flag")
    substitute.originalOrder = substitute.intent.getStringExtra("originalOrder")
    substitute.accountDetailFlag = substitute.intent.getStringExtra("account_detail_flag")
  }
}
