package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired". An extra
// that is missing leaves a non-null field as it was.
class `PayReportActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as PayReportActivity
        // The field's current value, or 0 when null, is the default, so a missing extra keeps the
        // field as it was.
        substitute.aliReportFailStatus = substitute.intent.getIntExtra("authenticationALiReportFailStatus", substitute.aliReportFailStatus ?: 0)
        substitute.weixinReportFailStatus = substitute.intent.getIntExtra("authenticationWeiXinReportFailStatus", substitute.weixinReportFailStatus ?: 0)
        // The two reason strings become null when their extras are missing.
        substitute.weixinReportFailReason = substitute.intent.getStringExtra("authenticationReportFailWeiXin")
        substitute.aliReportFailReason = substitute.intent.getStringExtra("authenticationReportFailALI")
    }
}
