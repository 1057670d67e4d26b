/*
 * Fills the two provider fields of an AboutFragment by looking up router services by path. inject
 * first stores a SerializationService in its own field. It then casts the argument to
 * AboutFragment, which throws for any other type, and assigns each provider from its route.
 */
package com.pelvatix.order.ui.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixAppProvider
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

/**
 * 自动生成参数类，请勿修改
 */
open class `AboutFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
      val substitute = `object` as AboutFragment 
    substitute.appProvider = ARouter.getInstance().build("/hualalapay_app/app_provider").navigation() as PelvatixAppProvider?
    substitute.orderProvider = ARouter.getInstance().build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider?
  }
}
