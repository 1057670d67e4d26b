package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired". An extra
// that is missing leaves a non-null field as it was.
class `HXBRegisterFinishActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        // Throws when target is null or not a HXBRegisterFinishActivity; both extras then come
        // from its intent.
        val substitute = target as HXBRegisterFinishActivity
        substitute.mobile = substitute.intent.getStringExtra("mobile")
        substitute.license = substitute.intent.getStringExtra("license")
    }
}
