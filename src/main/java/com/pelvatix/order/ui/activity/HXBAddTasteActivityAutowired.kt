/*
 * Fills the target activity's tasteInfo from its intent's "taste_info" extra, read as a
 * Serializable and cast to TasteResponse. A missing extra yields null, which the activity treats
 * as create mode. The target must be an HXBAddTasteActivity.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.TasteResponse

class `HXBAddTasteActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as HXBAddTasteActivity
    substitute.tasteInfo = substitute.intent.getSerializableExtra("taste_info") as TasteResponse?

  }
}
