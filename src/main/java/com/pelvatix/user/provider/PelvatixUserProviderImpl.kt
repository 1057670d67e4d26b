/*
 * Registered with ARouter as a provider service: init keeps the passed context, and refreshUser
 * clears the session cached by RNameVerifyActivity.
 */
package com.pelvatix.user.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.provider.common.router.service.PelvatixUserProvider
import com.pelvatix.user.ui.activity.RNameVerifyActivity

@Route(path = "/hualalapay_user/user_provider")
class PelvatixUserProviderImpl : PelvatixUserProvider {

    /**
     * Nullable because init accepts a null context, and it stays null until init runs.
     */
    private var appContext: Context? = null

    override fun init(context: Context?) {
        appContext = context
    }

    override fun refreshUser() {
        RNameVerifyActivity.setCachedSession(null)
    }
}
