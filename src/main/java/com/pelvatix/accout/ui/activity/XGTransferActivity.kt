package com.pelvatix.accout.ui.activity

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.runIfLoggedIn

/**
 * Target of the payment notifications JpushReceiver posts (the intent carries no extras): opens
 * the home screen for a logged-in user, the login screen otherwise, and closes itself.
 */
class XGTransferActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runIfLoggedIn {
            ARouter.getInstance().build("/hualalapay_order/home").navigation(this)
        }
        // finish() runs whatever runIfLoggedIn did, so this screen never stays open.
        finish()
    }
}
