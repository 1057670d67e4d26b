/*
 * Copies the launch intent's shop_info and area_info extras onto the activity's router-annotated
 * fields.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.order.data.protocol.response.AddressesResponse
import com.pelvatix.order.data.protocol.response.QueryShopResponse

/**
 * Router injector: fills shopInfo and areaInfo on EditShopInfoActivity from its intent extras.
 */
class `EditShopInfoActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        // A target that is null or not an EditShopInfoActivity makes this cast throw.
        val substitute = target as EditShopInfoActivity
        // A missing extra yields null and still overwrites the field.
        substitute.shopInfo = substitute.intent.getSerializableExtra("shop_info") as QueryShopResponse?
        substitute.areaInfo = substitute.intent.getSerializableExtra("area_info") as AddressesResponse?
    }
}
