package com.pelvatix.user.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired". An extra
// that is missing leaves a non-null field as it was.
class `AuthenticationReportActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as AuthenticationReportActivity
        // An absent extra keeps the current value, or 0 if it was null, so the field is never null
        // afterwards.
        substitute.reportType = substitute.intent.getIntExtra("authenticationReport", substitute.reportType ?: 0)
        // Same rule as reportType: missing means current value, else 0.
        substitute.reportStatus = substitute.intent.getIntExtra("authenticationReportStatus", substitute.reportStatus ?: 0)
    }
}
