package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

/**
 * The view of TakeawayPrinterPresenter; it takes nothing beyond BaseView.
 */
interface TakeawayPrinterView : BaseView
