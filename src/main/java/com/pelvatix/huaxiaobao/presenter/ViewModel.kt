/*
 * Presenter for VersionView that holds an injected ServiceClient and declares no requests of its
 * own.
 */
package com.pelvatix.huaxiaobao.presenter

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.huaxiaobao.presenter.view.VersionView
import com.pelvatix.huaxiaobao.service.ServiceClient
import javax.inject.Inject

/**
 * 微信商户号弹窗的presenter
 */
class ViewModel @Inject constructor() : BasePresenter<VersionView>() {

    /**
     * Reading this before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var serviceClient: ServiceClient
}
