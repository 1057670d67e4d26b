/*
 * Adds no members, so only BaseView's contract applies to implementers.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

interface ShopSelectView : BaseView {
}
