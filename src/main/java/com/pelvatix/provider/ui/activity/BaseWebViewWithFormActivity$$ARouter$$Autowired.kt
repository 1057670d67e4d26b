package com.pelvatix.provider.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired". An extra
// that is missing leaves a non-null field as it was.
class `BaseWebViewWithFormActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        // target must be this activity. Null or any other type makes the cast throw.
        val substitute = target as BaseWebViewWithFormActivity
        // getStringExtra returns null when the extra is absent, so the field is overwritten with
        // null.
        substitute.type = substitute.intent.getStringExtra("type")
        substitute.chargeInfo = substitute.intent.getStringExtra("charge_info")
    }
}
