package com.pelvatix.order.ui.fragment

import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

// ARouter finds this injector by the fragment's class name plus "$$ARouter$$Autowired". An extra
// that is missing leaves a non-null field as it was.
class `MineFragment$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as MineFragment
        // navigation() may return null when no service answers this path; the nullable cast lets
        // that null reach the field.
        substitute.orderProvider = ARouter.getInstance().build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider?
    }
}
