/*
 * Copies three intent extras into AddPackageActivity when ARouter injects it: two serializable
 * records under "shop_food_info" and "bill_info", and the "foodCategoryName" string.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.order.data.protocol.response.QueryShopFoodInfoListResponse

/**
 * Fills the @Autowired fields of [AddPackageActivity] from its intent extras.
 * ARouter finds this class by its name.
 */
class `AddPackageActivity$$ARouter$$Autowired`:ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws ClassCastException if the target is not an AddPackageActivity.
        var substitute = target as AddPackageActivity

        // A missing extra gives null, which the nullable cast keeps instead of throwing.
        substitute.shopFoodInfo = substitute.intent.getSerializableExtra("shop_food_info") as QueryShopFoodInfoListResponse.Records?

        substitute.foodCategoryName = substitute.intent.getStringExtra("foodCategoryName")

        substitute.billInfo = substitute.intent.getSerializableExtra("bill_info") as QueryShopFoodClassResponse.Records?
    }
}
