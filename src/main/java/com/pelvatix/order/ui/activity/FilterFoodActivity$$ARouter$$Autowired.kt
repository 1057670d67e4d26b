/*
 * Copies the launching intent's serializable extra under "filtering_account_food_list" into
 * FilterFoodActivity.filteringFoodList when ARouter injects that activity, after fetching
 * ARouter's serialization service.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.data.FilteringFoodList

class `FilterFoodActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Unchecked cast: any other target throws ClassCastException, and a missing extra leaves
        // the field null.
        val substitute = target as FilterFoodActivity
        substitute.filteringFoodList = substitute
            .intent
            .getSerializableExtra("filtering_account_food_list") as FilteringFoodList?
    }
}
