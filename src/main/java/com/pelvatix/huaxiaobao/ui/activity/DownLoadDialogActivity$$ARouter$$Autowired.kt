/*
 * Copies the "downLoad" string extra from the launching intent into
 * DownLoadDialogActivity.downloadUrl when ARouter injects the activity.
 */
package com.pelvatix.huaxiaobao.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DownLoadDialogActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type makes this cast throw ClassCastException.
        val target = `object` as DownLoadDialogActivity
        target.downloadUrl = target.intent.getStringExtra("downLoad")
    }
}
