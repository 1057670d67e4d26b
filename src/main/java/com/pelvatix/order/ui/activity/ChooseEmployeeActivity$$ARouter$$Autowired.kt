package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.order.data.protocol.response.FilteringBusinessDataList

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired". An extra
// that is missing leaves a non-null field as it was.
class `ChooseEmployeeActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        // A target that is not a ChooseEmployeeActivity, or is null, makes this cast throw.
        val substitute = target as ChooseEmployeeActivity
        // An extra of another Serializable type makes the cast throw.
        substitute.filteringData = substitute.intent.getSerializableExtra("filtering_business_trading_list") as FilteringBusinessDataList?
    }
}
