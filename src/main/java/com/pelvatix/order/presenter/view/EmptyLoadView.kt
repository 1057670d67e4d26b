/*
 * Adds no members, so implementers get only what BaseView declares.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

interface EmptyLoadView : BaseView {
}
