/*
 * Adds no members of its own beyond those of BaseView.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

interface PayDetailView : BaseView {
}
