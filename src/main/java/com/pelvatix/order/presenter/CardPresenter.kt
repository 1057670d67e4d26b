/*
 * Sends three member-card requests through the injected order service and hands each result to the
 * view: opening a card, updating customer information, and loading the card type level list. Every
 * method first calls checkNetwork and returns at once when it fails, then passes the service call,
 * an anonymous observer and lifecycleProvider to CommonUtils.execute. Each observer forwards its
 * result to one view method inside a try block, and an exception thrown by that view call is
 * reported with an endpoint path and a request object rebuilt from the same arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.data.protocol.request.GetCardTypeLevelListReq
import com.pelvatix.order.data.protocol.request.OpenCardReq
import com.pelvatix.order.data.protocol.request.UpdateCustomerInfoReq
import com.pelvatix.order.data.protocol.response.GetCardTypeLevelListResponse
import com.pelvatix.order.presenter.view.CardLevelView2
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

/**
 * desc   : 会员储值方式选择
 */
class CardPresenter : BasePresenter<CardLevelView2>() {

    /**
     * Filled by injection; as a lateinit property it must be set before any method below runs, or
     * reading it throws.
     */
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * 开卡
     */
    fun openCard(groupID: String, shopID: String, cardTypeID: String?, cardNo: String?, memberName: String?,
                 mobile: String?, birthday: String?, gender: String?, email: String?, address: String?, remark: String?) {
        // When the check fails nothing else happens: no loading state, no request and no view
        // callback.
        if (!checkNetwork()) {
            return
        }
        view2.showLoading()
        // All eleven arguments reach saveDeviceSettings unchanged and in the order received, and
        // the nullable ones are forwarded as null without checks.
        CommonUtils.execute(orderService.saveDeviceSettings(groupID, shopID, cardTypeID, cardNo, memberName, mobile, birthday, gender, email, address, remark),
                object : BaseObserver<Boolean>(view2) {
                    override fun onNext(result: Boolean) {
                        handleResult(result)
                    }

                    private fun handleResult(result: Boolean) {
                        // Only an exception thrown by setCardLevelLoading is caught here; the
                        // Boolean itself, true or false, goes to the view as is.
                        try {
                            view2.setCardLevelLoading(result)
                        } catch (e: Exception) {
                            // The OpenCardReq is built only when the view call throws, from the
                            // captured arguments, so the report repeats the values given to the
                            // service.
                            ErrorReporter.reportError("/crm/cardInfoService_openCard.svc", OpenCardReq(groupID, shopID, cardTypeID, cardNo, memberName, mobile, birthday, gender, email, address, remark).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * 更新会员信息
     */
    fun updateCustomerInfo(groupID: String, shopID: String, customerID: String?, memberName: String?,
                            mobile: String?, birthday: String?, gender: String?, email: String?,
                           address: String?, remark: String?, cardNo: String?, cardTypeID: String?, status: String?) {
        if (!checkNetwork()) {
            return
        }
        view2.showLoading()
        CommonUtils.execute(orderService.saveOrderDetails(groupID, shopID, customerID, memberName, mobile, birthday, gender, email, address, remark, cardNo, cardTypeID, status),
                object : BaseObserver<Boolean>(view2) {
                    override fun onNext(result: Boolean) {
                        handleResult(result)
                    }

                    private fun handleResult(result: Boolean) {
                        try {
                            // Either Boolean value goes to setCardLevelEmpty, and only an
                            // exception from that call reaches the catch.
                            view2.setCardLevelEmpty(result)
                        } catch (e: Exception) {
                            ErrorReporter.reportError("/crm/customerService_updateCustomerInfo.svc", UpdateCustomerInfoReq(groupID, shopID, customerID, memberName, mobile, birthday, gender, email, address, remark, cardNo, cardTypeID, status).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * 获取储值列表
     */
    fun getCardTypeLevelList(groupID: String, shopID: String, cardTypeID: String) {
        if (!checkNetwork()) {
            return
        }
        // Unlike the other two methods this one calls no showLoading before the request, and the
        // last two service arguments are fixed to null.
        CommonUtils.execute(orderService.queryCardTypeLevels(groupID, shopID, cardTypeID, null, null),
                object : BaseObserver<GetCardTypeLevelListResponse>(view2) {
                    override fun onNext(result: GetCardTypeLevelListResponse) {
                        handleResult(result)
                    }

                    private fun handleResult(result: GetCardTypeLevelListResponse) {
                        try {
                            view2.showCardLevels(result)
                        } catch (e: Exception) {
                            // The reported request repeats the two nulls so it matches the
                            // arguments given to queryCardTypeLevels.
                            ErrorReporter.reportError("/crm/cardTypeLevelService_getCardTypeLevelList.svc", GetCardTypeLevelListReq(groupID, shopID, cardTypeID, null, null).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
