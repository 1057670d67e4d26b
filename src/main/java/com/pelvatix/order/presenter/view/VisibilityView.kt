/*
 * Declares a single visibility flag and nothing else beyond BaseView.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

interface VisibilityView : BaseView {
    fun setVisible(visible: Boolean)
}
