package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.order.data.protocol.response.QueryFoodResponse

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired". An extra
// that is missing leaves a non-null field as it was.
class `ContornoManagerListActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        // A null target, or one of another class, makes this cast throw.
        val substitute = target as ContornoManagerListActivity
        substitute.source = substitute.intent.getStringExtra("source")
        // The cast accepts null, so a missing "contorno_info" sets contornoInfo to null.
        substitute.contornoInfo = substitute.intent.getSerializableExtra("contorno_info") as QueryFoodResponse?
    }
}
