package com.pelvatix.provider.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired". An extra
// that is missing leaves a non-null field as it was.
class `BaseWebViewWithTitleActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as BaseWebViewWithTitleActivity
        // An absent "url" extra sets url to null.
        substitute.url = substitute.intent.getStringExtra("url")
    }
}
