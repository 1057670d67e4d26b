/*
 * Fetches a shop's food remarks of one notesType and passes the response to FoodRemarkView. The
 * call is skipped when checkNetwork() is false. Otherwise loading is shown and the subscription is
 * tied to lifecycleProvider. An exception thrown by showFoodRemarks is caught and reported with
 * the path and a QueryFoodRemarkReq built from the same three arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.QueryFoodRemarkReq
import com.pelvatix.order.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.order.presenter.view.FoodRemarkView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

/**
 * 查询菜品备注
 */
class FoodRemarkQueryPresenter : BasePresenter<FoodRemarkView>() {

    @Inject
    lateinit var orderService: OrderApiService

    fun queryFoodRemark(
      groupID: String,
      shopID: String,
      notesType: String
  ) {
	  if (checkNetwork()) {
		  view.showLoading()
		  orderService.queryFoodRemarks(groupID, shopID, notesType)
			.subscribeWithLifecycle(object : BaseObserver<QueryFoodRemarkResponse>(view) {

				override fun onNext(result: QueryFoodRemarkResponse) {
					handleResult(result)
				}

				// Only the view call sits inside the try, so errors emitted by the service call
				// itself never reach this catch.
				private fun handleResult(result: QueryFoodRemarkResponse) {
					try {
						view.showFoodRemarks(result)
					} catch (e: Exception) {
						ErrorReporter.reportError(
							"/shopapi/queryFoodRemark.svc",
							QueryFoodRemarkReq(groupID, shopID, notesType).toString(), e
						)
					}
				}
			}, lifecycleProvider)
	  }
  }
}
