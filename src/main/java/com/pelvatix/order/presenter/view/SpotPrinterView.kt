package com.pelvatix.order.presenter.view

/**
 * The view of SpotPrinterPresenter is the table code preview's [ThirdStubView]; it takes nothing
 * beyond BaseView.
 */
typealias SpotPrinterView = ThirdStubView
