package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

/**
 * The view of OrderTypePresenter; it takes nothing beyond BaseView.
 */
interface OrderTypeView : BaseView
