/*
 * Treats the user as logged in only when both the stored access token and the stored shop id are
 * non-empty.
 */
package com.pelvatix.base.utils

import com.kotlin.base.util.PrefsStore

object LoginChecker {
    fun isLoggedIn(): Boolean {
        val accessToken = PrefsStore.getString("accessToken")
        if (accessToken.isEmpty()) return false
        val shopId = PrefsStore.getString("shopId")
        return shopId.isNotEmpty()
    }
}
