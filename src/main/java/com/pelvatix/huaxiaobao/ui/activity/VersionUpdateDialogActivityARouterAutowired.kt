/*
 * Copies the launching intent's extras into VersionUpdateDialogActivity's fields, using the keys
 * named in its @Autowired annotations. checkVersion and authCheck are read as Serializable extras
 * and cast to their types. checkVersion_from is read as a string. Any absent extra leaves its
 * field null.
 */
package com.pelvatix.huaxiaobao.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.common.data.SettleAuthCheck

class `VersionUpdateDialogActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The target must be a VersionUpdateDialogActivity, or this cast throws
        // ClassCastException.
        val substitute = target as VersionUpdateDialogActivity
        substitute.checkVersion = substitute.intent.getSerializableExtra("checkVersion") as CheckVersion?
        substitute.authCheck = substitute.intent.getSerializableExtra("authCheck") as SettleAuthCheck?
        substitute.checkVersionFrom = substitute.intent.getStringExtra("checkVersion_from")
    }

}
