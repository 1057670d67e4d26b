/*
 * Fills the activity's accountInfo from its launching Intent. The "account_info" serializable
 * extra is read and cast to AccountDetailResponse?, so a missing extra leaves the field null and
 * the screen opens in new-number mode.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.template.ISyringe

class `HXBRebindPhoneActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: com.alibaba.android.arouter.facade.service.SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(com.alibaba.android.arouter.facade.service.SerializationService::class.java)
        val substitute = target as HXBRebindPhoneActivity
        // The cast is nullable, so an absent extra gives null instead of an exception.
        substitute.accountInfo = substitute.intent.getSerializableExtra("account_info") as com.pelvatix.order.data.protocol.response.AccountDetailResponse?
    }
}
