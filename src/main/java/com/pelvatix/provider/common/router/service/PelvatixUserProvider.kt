/*
 * ARouter service whose single call, refreshUser, takes no arguments and returns nothing.
 */
package com.pelvatix.provider.common.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 刷新用户信息
 */
interface PelvatixUserProvider : IProvider {

    fun refreshUser()
}
