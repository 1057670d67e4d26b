package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired". An extra
// that is missing leaves a non-null field as it was.
class `TakeOutBindActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as TakeOutBindActivity
        // The elvis keeps the field's current value when the "source" extra is absent, instead of
        // writing null.
        substitute.platformType = substitute.intent.getStringExtra("source") ?: substitute.platformType
    }
}
