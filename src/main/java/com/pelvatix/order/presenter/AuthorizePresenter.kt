/*
 * Asks the order service for a shop's authorization state and for an authorization URL, and hands
 * each result to the AuthorizeView. Both methods follow the same pattern. They do nothing when
 * checkNetwork() is false. Otherwise they subscribe to the service call bound to lifecycleProvider
 * and pass the response to the view inside a try block in onNext. An exception thrown while the
 * view handles the response is not rethrown; it goes to ErrorReporter with a service path and a
 * request object rebuilt from the same arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.QueryAuthorizeURLReq
import com.pelvatix.order.data.protocol.request.QueryShopAuthorizeReq
import com.pelvatix.order.data.protocol.response.QueryAuthorizeURLResponse
import com.pelvatix.order.data.protocol.response.QueryShopAuthorizeResponse
import com.pelvatix.order.presenter.view.AuthorizeView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

/**
 * 授权
 */
class AuthorizePresenter : BasePresenter<AuthorizeView>() {

    /**
     * Injected field that must be set before either query runs, because reading a lateinit
     * property before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: OrderApiService

  /**
   * 查询授权
   *
   * @param groupID
   * @param shopID
   * @param platformCode
   * @param businessCode
   */
  fun queryShopAuthorize(
    groupID: String,
    shopID: String,
    platformCode: String,
    businessCode: String
  ) {
    // When checkNetwork() is false the method returns without calling the service, so the view
    // gets no callback at all.
    if (checkNetwork()) {
      orderService.queryShopAuthorize(groupID, shopID, platformCode, businessCode)
        .subscribeWithLifecycle(object : BaseObserver<QueryShopAuthorizeResponse>(view) {

          override fun onNext(result: QueryShopAuthorizeResponse) {
            handleResult(result)
          }

          // The request object built in the catch block only describes the call in the report; it
          // is made from the captured method arguments and is not sent anywhere.
          private fun handleResult(result: QueryShopAuthorizeResponse) {
            try {
              view.showShopAuthorize(result)
            } catch (e: Exception) {
              ErrorReporter.reportError(
                "/quickpay/queryShopAuthorize.svc",
                QueryShopAuthorizeReq(groupID, shopID, platformCode, businessCode).toString(), e
              )
            }
          }
        }, lifecycleProvider)
    }
  }

  /**
   * 获取授权的URL
   *
   * @param groupID
   * @param shopID
   * @param platformCode
   * @param businessCode
   * @param isBind
   */
  fun queryAuthorizeUrl(
    groupID: String,
    shopID: String,
    platformCode: String,
    businessCode: String,
    isBind: String
  ) {
    // Same flow as queryShopAuthorize, with isBind passed through unchanged to both the service
    // call and the error report.
    if (checkNetwork()) {
      orderService.queryAuthorizeUrl(groupID, shopID, platformCode, businessCode, isBind)
        .subscribeWithLifecycle(object : BaseObserver<QueryAuthorizeURLResponse>(view) {

          override fun onNext(result: QueryAuthorizeURLResponse) {
            handleResult(result)
          }

          private fun handleResult(result: QueryAuthorizeURLResponse) {
            try {
              view.showAuthorizeUrl(result)
            } catch (e: Exception) {
              ErrorReporter.reportError(
                "/quickpay/queryAuthorizeURL.svc",
                QueryAuthorizeURLReq(groupID, shopID, platformCode, businessCode, isBind).toString(), e
              )
            }
          }
        }, lifecycleProvider)
    }
  }
}
