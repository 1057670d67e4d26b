package com.pelvatix.order.presenter.view

/**
 * The view of ShopItemPresenter is the pay report screen's [SecondStubView]; it takes nothing
 * beyond BaseView.
 */
typealias ShopItemView = SecondStubView
