package com.pelvatix.provider.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.base.data.protocol.response.ContractStatusResponse

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired". An extra
// that is missing leaves a non-null field as it was.
class `BaseWebViewWithSignFormActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as BaseWebViewWithSignFormActivity
        // An absent extra sets null. A Serializable of another type makes the cast throw
        // ClassCastException.
        substitute.signInfo = substitute.intent.getSerializableExtra("sign_info") as ContractStatusResponse?
    }
}
