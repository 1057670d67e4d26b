/*
 * Injects AccountListActivity's fields: shopListInfo comes from a serializable intent extra,
 * source from a string extra, and userProvider from routing to the user-provider path. Missing
 * extras leave the fields null.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.QueryShopListResponse
import com.pelvatix.provider.common.router.service.PelvatixUserProvider

// Fills the @Autowired fields of AccountListActivity from its intent and the router
class `AccountListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The target must be an AccountListActivity; any other object makes this cast throw.
    val substitute = target as AccountListActivity

    substitute.shopListInfo = substitute.intent.getSerializableExtra("shop_shop_list_info") as QueryShopListResponse?
    substitute.source = substitute.intent.getStringExtra("source")
    substitute.userProvider = ARouter.getInstance().build("/hualalapay_user/user_provider").navigation() as PelvatixUserProvider?
  }
}
