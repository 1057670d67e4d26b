/*
 * Fills SearchShopFoodActivity's two category fields from its launch intent extras, read by the
 * keys currentFoodCategoryID and currentFoodCategoryName; inject casts its argument to that
 * activity and also fetches ARouter's SerializationService.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchShopFoodActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SearchShopFoodActivity
        substitute.currentFoodCategoryId = substitute.intent.getStringExtra("currentFoodCategoryID")
        substitute.currentFoodCategoryName = substitute.intent.getStringExtra("currentFoodCategoryName")
    }
}
