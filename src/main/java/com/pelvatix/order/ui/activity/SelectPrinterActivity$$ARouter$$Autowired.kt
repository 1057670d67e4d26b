package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.order.data.protocol.response.QueryShopDepartmentResponse

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired". An extra
// that is missing leaves a non-null field as it was.
class `SelectPrinterActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as SelectPrinterActivity
        // A missing "printer_info" extra sets printerInfo to null; an extra of another
        // Serializable type throws ClassCastException.
        substitute.printerInfo = substitute.intent.getSerializableExtra("printer_info") as QueryShopDepartmentResponse.Department?
    }
}
