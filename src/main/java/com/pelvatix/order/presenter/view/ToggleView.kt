/*
 * Sets the visibility of a primary part and a secondary part independently.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

interface ToggleView : BaseView {
    fun setPrimaryVisible(visible: Boolean)

    fun setSecondaryVisible(visible: Boolean)
}
