package com.pelvatix.huaxiaobao.presenter.view

import com.pelvatix.base.mvp.BaseView

/**
 * 版本相关弹窗视图
 */
interface VersionView : BaseView
