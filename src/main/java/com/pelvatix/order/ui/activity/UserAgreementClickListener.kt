/*
 * Opens the service agreement URL from UrlConfig in the titled webview route; LoginActivity
 * attaches it to its user agreement link.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.common.UrlConfig

object UserAgreementClickListener : View.OnClickListener {
    override fun onClick(view: View?) { //打开《服务协议》
        ARouter.getInstance().build("/providerlayer/webview_with_title")
                .withString("url", UrlConfig.getServiceContractUrl()).navigation()
    }
}
