package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

/**
 * The view of ShopItemPresenter; it takes nothing beyond BaseView.
 */
interface ShopItemView : BaseView
