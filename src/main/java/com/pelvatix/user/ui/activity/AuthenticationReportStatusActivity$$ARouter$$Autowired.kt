package com.pelvatix.user.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired". An extra
// that is missing leaves a non-null field as it was.
class `AuthenticationReportStatusActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as AuthenticationReportStatusActivity
        // A missing int extra keeps the current value, or 0 when it was null.
        substitute.aliReportFailStatus = substitute.intent.getIntExtra("authenticationALiReportFailStatus", substitute.aliReportFailStatus ?: 0)
        substitute.weiXinReportFailStatus = substitute.intent.getIntExtra("authenticationWeiXinReportFailStatus", substitute.weiXinReportFailStatus ?: 0)
        // A missing string extra sets the field to null.
        substitute.weiXinReportFail = substitute.intent.getStringExtra("authenticationReportFailWeiXin")
        substitute.aliReportFail = substitute.intent.getStringExtra("authenticationReportFailALI")
    }
}
