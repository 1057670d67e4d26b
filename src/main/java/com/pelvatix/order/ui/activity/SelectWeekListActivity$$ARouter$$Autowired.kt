package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.order.data.protocol.response.WeekListResponse

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired". An extra
// that is missing leaves a non-null field as it was.
class `SelectWeekListActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as SelectWeekListActivity
        // A missing "week_info" extra sets weekInfo to null; an extra of another type throws
        // ClassCastException.
        substitute.weekInfo = substitute.intent.getSerializableExtra("week_info") as WeekListResponse?
    }
}
