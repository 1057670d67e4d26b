package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired". An extra
// that is missing leaves a non-null field as it was.
class `TotalBusinessActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as TotalBusinessActivity
        // Looked up by route path on every inject; the nullable cast stores null instead of
        // throwing when nothing comes back.
        substitute.orderProvider = ARouter.getInstance().build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider?
    }
}
