/*
 * Marker view contract adding no members to BaseView.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

interface SixthStubView : BaseView {
}
