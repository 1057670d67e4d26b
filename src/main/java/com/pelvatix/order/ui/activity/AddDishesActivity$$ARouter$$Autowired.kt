/*
 * Copies three intent extras into an AddDishesActivity when ARouter injects it: two Serializable
 * records and a category name string. Each extra is read under a fixed key, so a caller must use
 * the same keys.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.order.data.protocol.response.QueryShopFoodInfoListResponse

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired".
class `AddDishesActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if the target is not an AddDishesActivity.
        val substitute = target as AddDishesActivity
        // A missing extra gives null, which the nullable cast passes through; an extra of another
        // type throws ClassCastException.
        substitute.foodInfo = substitute.intent.getSerializableExtra("shop_food_info") as QueryShopFoodInfoListResponse.Records?
        substitute.categoryName = substitute.intent.getStringExtra("foodCategoryName")
        substitute.billInfo = substitute.intent.getSerializableExtra("bill_info") as QueryShopFoodClassResponse.Records?
    }
}
