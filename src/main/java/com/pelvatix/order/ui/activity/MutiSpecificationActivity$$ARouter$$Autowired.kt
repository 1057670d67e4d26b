/*
 * Copies two intent extras onto the activity; an absent extra leaves the matching field null.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.order.data.protocol.response.SpecificationsResponse

/**
 * Router injector: fills specifications and foodID on MutiSpecificationActivity from its intent
 * extras.
 */
class `MutiSpecificationActivity$$ARouter$$Autowired` : ISyringe {

    /**
     * Generic types are erased, so the cast below checks only for ArrayList, not the element type;
     * this silences that warning.
     */
    @Suppress("UNCHECKED_CAST")
    override fun inject(target: Any?) {
        val substitute = target as MutiSpecificationActivity
        substitute.specifications = substitute.intent.getSerializableExtra("specifications") as ArrayList<SpecificationsResponse.Specification>?
        substitute.foodID = substitute.intent.getStringExtra("foodID")
    }
}
