package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.GetCardTypeLevelListResponse
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired". An extra
// that is missing leaves a non-null field as it was.
class `AddGradeActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        // A target that is not an AddGradeActivity, or is null, makes this cast throw.
        val substitute = target as AddGradeActivity
        substitute.gradeInfo = substitute.intent.getSerializableExtra("grade_info") as GetCardTypeLevelListResponse.CardTypeLevelDetail?
        substitute.orderProvider = ARouter.getInstance().build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider?
    }
}
