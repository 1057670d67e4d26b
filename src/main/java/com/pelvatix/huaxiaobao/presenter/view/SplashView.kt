/*
 * View contract through which SplashPresenter delivers the version-check result.
 */
package com.pelvatix.huaxiaobao.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.provider.common.data.CheckVersion

/**
 * 启动页视图：接收版本检查结果
 */
interface SplashView : BaseView {
    fun showCheckVersion(result: CheckVersion)
}
