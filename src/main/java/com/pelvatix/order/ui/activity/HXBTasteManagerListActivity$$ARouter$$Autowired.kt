/*
 * Copies the "taste_info" and "source" intent extras into the matching fields of
 * HXBTasteManagerListActivity when ARouter injects it.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.order.data.protocol.response.TasteResponse

/**
 * Fills the @Autowired fields of HXBTasteManagerListActivity from its intent extras.
 */
class `HXBTasteManagerListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException for any other target type.
    val substitute = target as HXBTasteManagerListActivity
    // A missing extra yields null, so no taste starts out selected.
    substitute.`selectedTaste` = substitute.intent.getSerializableExtra("taste_info") as TasteResponse?
    substitute.`source` = substitute.intent.getStringExtra("source")
  }
}
