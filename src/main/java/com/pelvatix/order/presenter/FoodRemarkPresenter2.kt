/*
 * Fetches a shop's food remarks and removes one remark, showing the outcome on FoodRemarkFlagView.
 * Both methods check the network, show loading, then subscribe to the service call bound to
 * lifecycleProvider. The fetch hands the whole response to showFoodRemarks, and the delete hands a
 * Boolean to onResult. Exceptions thrown by the view in either callback are caught and passed to
 * ErrorReporter with a request rebuilt from the arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.DeleteFoodRemarkReq
import com.pelvatix.order.data.protocol.request.QueryFoodRemarkReq
import com.pelvatix.order.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.order.presenter.view.FoodRemarkFlagView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

/**
 * 查询删除菜品备注
 *
 */
class FoodRemarkPresenter2 : BasePresenter<FoodRemarkFlagView>() {

    @Inject
    lateinit var orderService: OrderApiService

  /**
   * 获取菜品备注
   *
   * @param groupID
   * @param shopID
   * @param notesType
   */
  fun queryFoodRemark(
    groupID: String,
    shopID: String,
    notesType: String
  ) {
    // notesType is passed straight through; no value is checked or mapped here.
    if (checkNetwork()) {
      view.showLoading()
      orderService.queryFoodRemarks(groupID, shopID, notesType)
        .subscribeWithLifecycle(object : BaseObserver<QueryFoodRemarkResponse>(view) {

          override fun onNext(result: QueryFoodRemarkResponse) {
            handleResult(result)
          }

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

  /**
   * 删除菜品备注
   *
   * @param groupID
   * @param shopID
   * @param groupIngID
   */
  fun deleteFoodRemark(
    groupID: String,
    shopID: String,
    groupIngID: String
  ) {
    // groupIngID is the only key for the remark to delete, and it goes to both checkOperation and
    // the report request.
    if (checkNetwork()) {
      view.showLoading()
      orderService.checkOperation(
        groupID,
        shopID,
        groupIngID
      ).subscribeWithLifecycle(object : BaseObserver<Boolean>(view) {
        override fun onNext(t: Boolean) {
          handleSuccess(t)
        }
        // The Boolean from the service reaches the view unchanged, so what false means is decided
        // by onResult.
        private fun handleSuccess(success: Boolean) {
          try {
            view.onResult(success)
          } catch (e: Exception) {
              ErrorReporter.reportError("deleteFoodRemark.svc",
                      DeleteFoodRemarkReq(groupID, shopID, groupIngID).toString(), e)
            }

        }
      }, lifecycleProvider)
    }
  }
}
