package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired". An extra
// that is missing leaves a non-null field as it was.
class `TransferRecordListActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as TransferRecordListActivity
        // Both fields are always overwritten: an absent extra sets them to null rather than
        // keeping their current value.
        substitute.recordType = substitute.intent.getStringExtra("record_type")
        substitute.recordTypeId = substitute.intent.getStringExtra("record_type_id")
    }
}
