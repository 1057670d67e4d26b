/*
 * Copies the "bill_info" string extra from the launching intent into
 * ChooseSmallChangeActivity.billInfo, which becomes null when the extra is absent. The cast throws
 * ClassCastException for any other target.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `ChooseSmallChangeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ChooseSmallChangeActivity
    substitute.billInfo = substitute.intent.getStringExtra("bill_info")
  }
}
