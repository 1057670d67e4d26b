package com.pelvatix.provider.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired". An extra
// that is missing leaves a non-null field as it was.
class `BaseWebViewWithQucikCashierActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        // target must be this activity. Null or any other type makes the cast throw.
        val substitute = target as BaseWebViewWithQucikCashierActivity
        // An absent extra gives null, which replaces whatever the field held.
        substitute.chargeInfo = substitute.intent.getStringExtra("charge_info")
        substitute.type = substitute.intent.getStringExtra("type")
    }
}
