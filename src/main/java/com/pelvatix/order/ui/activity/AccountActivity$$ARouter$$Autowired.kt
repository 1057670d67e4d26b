package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

// Fills the @Autowired provider of AccountActivity; ARouter finds this injector by the activity's
// class name plus "$$ARouter$$Autowired".
class `AccountActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        // The cast throws for null or for any target that is not an AccountActivity.
        val substitute = target as AccountActivity
        // The nullable cast lets a null navigation result through instead of throwing.
        substitute.orderProvider = ARouter.getInstance().build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider?
    }
}
