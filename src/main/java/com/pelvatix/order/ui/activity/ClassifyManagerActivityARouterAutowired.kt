/*
 * Fills ClassifyManagerActivity's classifyInfo from the serializable extra "classify_info" and its
 * source from the string extra "source". A missing extra sets the field to null, which replaces
 * source's "" default. The casts throw if the target is another class or the extra holds another
 * type.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse

open class `ClassifyManagerActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ClassifyManagerActivity
    substitute.classifyInfo = substitute.intent.getSerializableExtra("classify_info") as QueryShopFoodClassResponse.Records?
    substitute.source = substitute.intent.getStringExtra("source")
  }
}
