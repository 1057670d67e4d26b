/*
 * Registers a PelvatixAppProvider under an ARouter path; it keeps the Context given to init and
 * returns appName from the stored "version" preference.
 */
package com.pelvatix.huaxiaobao.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.provider.common.router.service.PelvatixAppProvider
import com.kotlin.base.util.PrefsStore

@Route(path = "/hualalapay_app/app_provider")
class PelvatixAppProviderImpl : PelvatixAppProvider {
    private var context: Context? = null
    override fun init(context: Context?) {
        this.context = context
    }

    override val appName: String
        get() = PrefsStore.getString("version")
}
