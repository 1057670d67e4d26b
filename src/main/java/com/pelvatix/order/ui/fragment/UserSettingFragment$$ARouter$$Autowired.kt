/*
 * Sets the fragment's orderProvider by looking it up through ARouter at the same path its
 * @Autowired field names.
 */
package com.pelvatix.order.ui.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

class `UserSettingFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Passing null or anything other than a UserSettingFragment fails this cast before any
        // field is set.
        val substitute = `object` as UserSettingFragment
        substitute.orderProvider = ARouter.getInstance().build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider?
    }

}
