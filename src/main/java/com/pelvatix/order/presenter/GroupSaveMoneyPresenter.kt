/*
 * Sends add, update and delete requests for save-money sets through the injected OrderApiService,
 * and passes each Boolean result to a different toggle on the TripleToggleView. Every method runs
 * the same steps in order: return early when checkNetwork() is false, call view.showLoading(),
 * then run the service call through execute with a BaseObserver built on the view, together with
 * lifecycleProvider. If handing a result to the view throws, the exception goes to ErrorReporter
 * along with a request object rebuilt from the same arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.execute
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.AddGroupSaveMoneySetNewReq
import com.pelvatix.order.data.protocol.request.DelGroupSaveMoneySetReq
import com.pelvatix.order.data.protocol.request.UpdateGroupSaveMoneySetNewReq
import com.pelvatix.order.presenter.view.TripleToggleView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class GroupSaveMoneyPresenter : BasePresenter<TripleToggleView>() {
    /**
     * Set by the injector. Because it is lateinit, reading it before injection throws
     * UninitializedPropertyAccessException, so injection must happen before any of the three
     * methods runs.
     */
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * All fields except the two IDs are nullable. They are passed unchanged, in the same order, to
     * orderService.saveTemplate and, on failure, to AddGroupSaveMoneySetNewReq.
     */
    fun addGroupSaveMoneySet(groupID: String, shopID: String, name: String?, type: String?, amount: String?, giftAmount: String?, beginDate: String?, endDate: String?, beginTime: String?, endTime: String?, weekDays: String?, validDays: String?, remark: String?, status: String?, billNo: String?) {
        // Returning here skips both showLoading and the request, so the view gets no callback for
        // this call.
        if (!checkNetwork()) {
            return
        }
        view.showLoading()

        orderService.saveTemplate(groupID, shopID, name, type, amount, giftAmount, beginDate, endDate,
                beginTime, endTime, weekDays, validDays, remark, status, billNo)
                .execute(object : BaseObserver<Boolean>(view) {
                    override fun onNext(t: Boolean) {
                        // Only exceptions thrown while handing the result to the view are caught
                        // here; the Boolean t goes to setFirstEnabled as it arrived.
                        try {
                            view.setFirstEnabled(t)
                        } catch (e: Exception) {
                            // The request object is built only for the report, so its toString
                            // carries the arguments this call was made with.
                            ErrorReporter.reportError("/crm/crmSaveMoneySetService_addGroupSaveMoneySetNew.svc", AddGroupSaveMoneySetNewReq(groupID, shopID, name, type, amount, giftAmount, beginDate, endDate, beginTime, endTime, weekDays, validDays, remark, status, billNo).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    fun updateGroupSaveMoneySet(groupID: String, shopID: String, saveMoneySetID: String, name: String?, money: String?, presentMoney: String?, status: String?) {
        if (!checkNetwork()) {
            return
        }

        view.showLoading()

        // Both true and false results reach setSecondEnabled, not only successes.
        orderService.saveShopDepartment(groupID, shopID, saveMoneySetID, name, money, presentMoney, status)
                .execute(object : BaseObserver<Boolean>(view) {
                    override fun onNext(t: Boolean) {
                        try {
                            view.setSecondEnabled(t)
                        } catch (e: Exception) {
                            ErrorReporter.reportError(" /crm/crmSaveMoneySetService_updateGroupSaveMoneySetNew.svc", UpdateGroupSaveMoneySetNewReq(groupID, shopID, saveMoneySetID, name, money, presentMoney, status).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    fun deleteGroupSaveMoneySet(groupID: String, shopID: String, saveMoneySetID: String) {
        if (!checkNetwork()) {
            return
        }

        view.showLoading()

        // Delete needs only the group, shop and set IDs, and its result drives the third toggle
        // through setThirdEnabled.
        orderService.checkShopPrinter(groupID, shopID, saveMoneySetID)
                .execute(object : BaseObserver<Boolean>(view) {
                    override fun onNext(t: Boolean) {
                        try {
                            view.setThirdEnabled(t)
                        } catch (e: Exception) {
                            ErrorReporter.reportError("/crm/crmSaveMoneySetService_delGroupSaveMoneySet.svc", DelGroupSaveMoneySetReq(groupID, shopID, saveMoneySetID).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
