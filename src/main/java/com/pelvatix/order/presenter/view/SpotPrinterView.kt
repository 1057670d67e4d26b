package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

/**
 * The view of SpotPrinterPresenter; it takes nothing beyond BaseView.
 */
interface SpotPrinterView : BaseView
