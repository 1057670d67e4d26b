/*
 * Holds only an injected OrderApiService for NinthStubView and defines no requests of its own.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.presenter.view.NinthStubView
import com.pelvatix.order.service.OrderApiService
import javax.inject.Inject

class OrderBasePresenter :BasePresenter<NinthStubView>(){
	@Inject
	lateinit var orderService: OrderApiService
}
