/*
 * Copies the two route extras from the activity's intent into RNameVerifyActivity's fields.
 */
package com.pelvatix.user.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `RNameVerifyActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException for any target that is not RNameVerifyActivity.
        val substitute = target as RNameVerifyActivity
        substitute.companyType = substitute.intent.getStringExtra("/hualalapay_user/verify_company_type")
        // The !! throws if the field is null; otherwise its current value is the fallback when the
        // extra is absent.
        substitute.companyReedit = substitute.intent.getBooleanExtra("/hualalapay_user/verify_company_reedit", substitute.companyReedit!!)
    }
}
