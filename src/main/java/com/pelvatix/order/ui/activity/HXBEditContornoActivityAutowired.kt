/*
 * Fills HXBEditContornoActivity's tasteInfo from the intent's "taste_info" serializable extra,
 * cast to TasteResponse and null when the extra is absent.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.TasteResponse

class `HXBEditContornoActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    target as HXBEditContornoActivity

    // Reads target.intent, so it must run once the activity has its intent.
    target.tasteInfo = target.intent.getSerializableExtra("taste_info") as TasteResponse?
  }
}
