/*
 * ARouter service exposing the app's name as a read-only String.
 */
package com.pelvatix.provider.common.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 提供App信息
 */
interface PelvatixAppProvider : IProvider {
    val appName : String
}
