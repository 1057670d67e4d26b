/*
 * Copies the "account_info" intent extra into a ResetPasswordActivity's accountInfo field when
 * inject runs, casting it to AccountDetailResponse. If the extra is absent, the field is set to
 * null.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.order.data.protocol.response.AccountDetailResponse

class `ResetPasswordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as ResetPasswordActivity).accountInfo = target.intent.getSerializableExtra("account_info") as AccountDetailResponse?
    }
}
