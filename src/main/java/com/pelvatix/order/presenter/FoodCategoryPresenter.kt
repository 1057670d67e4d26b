/*
 * Queries the food categories of a shop for a report date range and displays them on a
 * FoodCategoryView.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.execute
import com.pelvatix.order.data.protocol.request.ListFoodCategoryReq
import com.pelvatix.order.data.protocol.response.ListFoodCategoryResponse
import com.pelvatix.order.presenter.view.FoodCategoryView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter

class FoodCategoryPresenter : BasePresenter<FoodCategoryView>() {

    lateinit var orderService: OrderApiService

    /**
     * startReportDate and endReportDate are passed to the service as strings, without parsing or
     * any check of their order, so their format is whatever queryFoodCategories expects.
     */
    fun listFoodCategory(groupID: String, shopID: String, startReportDate: String, endReportDate: String) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.queryFoodCategories(groupID, shopID, startReportDate, endReportDate).execute(object : BaseObserver<ListFoodCategoryResponse>(view) {
            override fun onNext(result: ListFoodCategoryResponse) {
                try {
                    view.showFoodCategories(result)
                } catch (e: Exception) {
                    // The reported ListFoodCategoryReq is rebuilt from all four arguments,
                    // matching what was sent.
                    ErrorReporter.reportError("/report/listFoodCategory.svc", ListFoodCategoryReq(groupID, shopID, startReportDate, endReportDate).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
