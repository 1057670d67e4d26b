/*
 * Empty interface extending BaseView, used as the view type of AccountStatusPresenter.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.mvp.BaseView

interface OrderView : BaseView {

}
