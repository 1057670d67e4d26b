/*
 * Gates actions behind a stored session: runIfLoggedIn runs its block only when isLoggedIn finds
 * all three stored values non-empty.
 */
package com.pelvatix.provider.common

import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.util.PrefsStore

fun isLoggedIn(): Boolean {
    if (PrefsStore.getString("accessToken").isNullOrEmpty()) return false
    if (PrefsStore.getString("shopId").isNullOrEmpty()) return false
    if (PrefsStore.getString("settle").isNullOrEmpty()) return false
    return true
}

fun runIfLoggedIn(method: () -> Unit) {
    if (isLoggedIn()){
        method()
    } else {
        // When not logged in, the block is dropped rather than queued, and the login route opens
        // instead.
        ARouter.getInstance().build("/hualalapay_order/login").navigation()
    }
}
