/*
 * Lists shop subjects and toggles whether one is active, for a ShopSubjectView. Both methods stop
 * when checkNetwork fails; otherwise they run an OrderApiService Observable through execute with a
 * BaseObserver bound to the view and lifecycleProvider. Results go to showShopSubjects or onResult
 * inside try/catch. Any exception from the view is reported with the endpoint path and a request
 * object rebuilt from the arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.execute
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.ShopSubjectQueryReq
import com.pelvatix.order.data.protocol.request.SubjectChangeIsActiveReq
import com.pelvatix.order.data.protocol.response.ShopSubjectQueryResponse
import com.pelvatix.order.presenter.view.ShopSubjectView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class ShopSubjectPresenter:BasePresenter<ShopSubjectView>() {
    @Inject
    lateinit var orderService: OrderApiService


    fun queryShopSubject(groupID:String, shopID: String){
        if (!checkNetwork()) return

        view.showLoading()

        val shopSubject = orderService.queryShopSubject(groupID, shopID)

        shopSubject.execute(object : BaseObserver<ShopSubjectQueryResponse>(view) {
                    override fun onNext(result: ShopSubjectQueryResponse) {
                        try {
                            view.showShopSubjects(result)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError("/shopapi/subjectQuery.svc",
                                    ShopSubjectQueryReq(groupID, shopID).toString(),
                                    ex)
                        }
                    }
                }, lifecycleProvider)

    }

    /**
     * Unlike queryShopSubject, this method shows no loading indicator. isActive is a String and is
     * passed unchanged to updateShopRecord and to the report; the Boolean outcome reaches the view
     * through onResult.
     */
    fun setSubjectActive(groupID: String, shopID: String, subjectCode: String, itemID: String, isActive: String){
        if (!checkNetwork()) return

        val subjectActive = orderService.updateShopRecord(groupID, shopID, subjectCode, itemID, isActive)

        subjectActive.execute(object : BaseObserver<Boolean>(view) {
                    override fun onNext(result: Boolean) {
                        try {
                            view.onResult(result)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError("/shopapi/subjectChangeIsActive.svc",
                                    SubjectChangeIsActiveReq(groupID, shopID,  subjectCode, itemID, isActive).toString(),
                                    ex)
                        }
                    }
                }, lifecycleProvider)
    }

}
