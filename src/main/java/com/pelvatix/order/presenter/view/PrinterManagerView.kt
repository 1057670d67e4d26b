package com.pelvatix.order.presenter.view

/**
 * The takeaway printer screen's view, served by TakeawayPrinterPresenter.
 */
interface PrinterManagerView : TakeawayPrinterView
