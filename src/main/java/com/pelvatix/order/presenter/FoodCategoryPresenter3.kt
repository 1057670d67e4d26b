/*
 * Loads, deletes and reorders a shop's food categories through OrderApiService and reports each
 * outcome to FoodClassFlagView. Each method runs only when checkNetwork() passes. The delete and
 * reorder calls first show loading on the view, but the list query does not. Results reach the
 * view inside onNext, and an exception thrown there is caught and passed to ErrorReporter with a
 * path label and a request built from the captured arguments. The delete call carries the caller's
 * list index back to the view, so the Boolean result can be matched to its row.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.DelShopFoodCategoryReq
import com.pelvatix.order.data.protocol.request.QueryShopFoodClassReq
import com.pelvatix.order.data.protocol.request.SetFoodCategorySortIndexReq
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.order.presenter.view.FoodClassFlagView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

/**
 * 菜品分类
 *
 */
class FoodCategoryPresenter3 : BasePresenter<FoodClassFlagView>() {

    @Inject
    lateinit var orderService: OrderApiService

    /**
     * 查询商品分类列表
     *
     * @param groupID
     * @param shopID
     * @param type
     */
  fun queryFoodCategories(
    groupID: String,
    shopID: String,
    type: String
  ) {
    if (checkNetwork()) {
      orderService.queryShopFoodClasses(groupID, shopID, type)
        .subscribeWithLifecycle(object : BaseObserver<QueryShopFoodClassResponse>(view) {

          override fun onNext(result: QueryShopFoodClassResponse) {
            handleResult(result)
          }

            // Catching here keeps a failure while rendering the list from escaping onNext; the
            // report rebuilds the query from groupID, shopID and type.
            private fun handleResult(result: QueryShopFoodClassResponse) {
              try {
                // 商品分类
                view.showFoodClasses(result)
              } catch (e: Exception) {
                ErrorReporter.reportError(
                  "/shopapi/queryShopFoodClass.svc",
                  QueryShopFoodClassReq(groupID, shopID, type).toString(), e
                )
              }
            }
        }, lifecycleProvider)
    }
  }

  /**
   * 删除商品分类
   *
   * @param groupID
   * @param shopID
   * @param foodCategoryID
   * @param index
   */
  fun deleteFoodCategory(groupID: String, shopID: String, foodCategoryID: String, index: Int) {
    // showLoading is called only after the network check, so with no network the view sees neither
    // a loading state nor a result.
    if (checkNetwork()) {
      view.showLoading()
      orderService.checkShopStatus(
        groupID,
        shopID,
        foodCategoryID
      ).subscribeWithLifecycle(object : BaseObserver<Boolean>(view) {
        override fun onNext(t: Boolean) {
          handleSuccess(t)
        }

        // index is never sent to the service; this observer captures it and returns it as is, so
        // deleting the category at position 3 yields onResultIndexed(success, 3).
        private fun handleSuccess(success: Boolean) {
          try {
            view.onResultIndexed(success, index)
          } catch (e: Exception) {
              ErrorReporter.reportError(" /shopapi/delShopFoodCategory.svc",
                      DelShopFoodCategoryReq(groupID, shopID, foodCategoryID).toString(), e)
          }

        }
      }, lifecycleProvider)
    }
  }

  /**
   * 移动商品分类
   *
   * @param groupID
   * @param shopID
   * @param foodCategoryID
   * @param sortIndex
   */
  fun setFoodCategorySortIndex(
    groupID: String,
    shopID: String,
    foodCategoryID: String,
    sortIndex: String
  ) {
    // sortIndex stays a String end to end; it goes unchanged to the service and into the report
    // request.
    if (checkNetwork()) {
      view.showLoading()
      orderService.confirmOperation(
        groupID,
        shopID,
        foodCategoryID,
        sortIndex
      ).subscribeWithLifecycle(object : BaseObserver<Boolean>(view) {
        override fun onNext(t: Boolean) {
          handleSuccess(t)
        }

        private fun handleSuccess(success: Boolean) {
          try {
            view.onResult(success)
          } catch (e: Exception) {
              ErrorReporter.reportError("/shopapi/queryShopFoodClass.svc",
                      SetFoodCategorySortIndexReq(groupID, shopID, foodCategoryID, sortIndex).toString(), e)
          }

        }
      }, lifecycleProvider)
    }
  }
}
