/*
 * Runs employee and group-account changes against OrderApiService and reports each outcome to a
 * FlagView2. Every method follows one sequence. It returns when checkNetwork() is false, calls
 * view.showLoading(), subscribes through execute with a BaseObserver tied to the view and
 * lifecycleProvider, and forwards the emitted Boolean to setVisible, setEnabled or
 * setVisibleAndEnabled. Exceptions thrown by that view call are caught and sent to ErrorReporter
 * with a path string and a request object rebuilt from the arguments. The methods share no state
 * other than the injected service and the view, so they may be called in any order.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.execute
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.DeleteGroupAccountReq
import com.pelvatix.order.data.protocol.request.EmpDeleteReq
import com.pelvatix.order.data.protocol.request.EmpInsertReq
import com.pelvatix.order.data.protocol.request.EmpUpdateReq
import com.pelvatix.order.data.protocol.request.InsertGroupAccountReq
import com.pelvatix.order.data.protocol.request.UpdateGroupAccountReq
import com.pelvatix.order.presenter.view.FlagView2
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class EmployeePresenter : BasePresenter<FlagView2>() {

    @Inject
    lateinit var orderService: OrderApiService

    /**
     * Creates an employee: the eight values are forwarded in this order to updateMemberProfile.
     * The result reaches the view through setVisible.
     */
    fun insertEmployee(groupID: String, shopID: String, empCode: String, localPosLoginPWD: String, IDCard: String,
                       empName: String, positionName: String, empMobile: String){
        if(!checkNetwork()) return

        view.showLoading()

        orderService.updateMemberProfile(groupID, shopID, empCode, localPosLoginPWD, IDCard, empName, positionName, empMobile)
                .execute(object: BaseObserver<Boolean>(view){
            override fun onNext(t: Boolean) {
                try {
                    view.setVisible(t)
                } catch (e: Exception) {
                    ErrorReporter.report("/empapi/empInsert.svc",
                            EmpInsertReq(groupID, shopID, empCode, localPosLoginPWD, IDCard, empName, positionName, empMobile).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Only userName and userMobile are sent to checkPair. The admin flag stays in the closure and
     * is paired with the server result, so an emitted true with admin false calls
     * setVisibleAndEnabled(true, false).
     */
    fun insertGroupAccount(userName: String, userMobile: String, admin: Boolean){
        if(!checkNetwork()) return

        view.showLoading()

        orderService.checkPair(userName, userMobile)
                .execute(object: BaseObserver<Boolean>(view){
            override fun onNext(t: Boolean) {
                try {
                    view.setVisibleAndEnabled(t, admin)
                } catch (e: Exception) {
                    ErrorReporter.report("/empapi/empInsert.svc", InsertGroupAccountReq(userName, userMobile).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * The employee is identified by empKey within groupID and shopID. The Boolean from
     * updateCardStatus is forwarded to setEnabled.
     */
    fun deleteEmployee(groupID: String, shopID: String, empKey: String) {
        if(!checkNetwork()) return

        view.showLoading()

        orderService.updateCardStatus(groupID, shopID, empKey)
                .execute(object: BaseObserver<Boolean>(view){
            override fun onNext(t: Boolean) {
                try {
                    view.setEnabled(t)
                } catch (e: Exception) {
                    // EmpDeleteReq is created only here, so a successful view update costs no
                    // extra allocation.
                    ErrorReporter.report("/empapi/empDelete.svc", EmpDeleteReq(groupID, shopID, empKey).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Unlike insertEmployee, this takes empKey to select the existing record. The remaining eight
     * values keep the same order when passed to resetPassword.
     */
    fun updateEmployee(groupID: String, shopID: String, empKey: String, empCode: String, localPosLoginPWD: String, IDCard: String,
                       empName: String, positionName: String, empMobile: String){
        if(!checkNetwork()) return

        view.showLoading()

        orderService.resetPassword(groupID, shopID, empKey, empCode, localPosLoginPWD, IDCard, empName, positionName, empMobile)
                .execute(object : BaseObserver<Boolean>(view){
            override fun onNext(t: Boolean) {
                try {
                    view.setVisible(t)
                } catch (e: Exception) {
                    ErrorReporter.report("/empapi/empUpdate.svc",
                            EmpUpdateReq(groupID, shopID, empKey, empCode, localPosLoginPWD, IDCard, empName, positionName, empMobile).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * accountID selects the account whose userName and userMobile are sent to updateHandle. The
     * result goes to setVisible.
     */
    fun updateGroupAccount(userName: String, userMobile: String, accountID: String){
        if(!checkNetwork()) return

        view.showLoading()

        orderService.updateHandle(userName, userMobile, accountID)
                .execute(object: BaseObserver<Boolean>(view){
            override fun onNext(t: Boolean) {
                try {
                    view.setVisible(t)
                } catch (e: Exception) {
                    ErrorReporter.report("/account/updateGroupAccount.svc",
                            UpdateGroupAccountReq(userName, userMobile, accountID).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Only accountID is sent. The Boolean from removeByKey is shown through setEnabled, as in
     * deleteEmployee.
     */
    fun deleteGroupAccount(accountID: String){
        if(!checkNetwork()) return

        view.showLoading()

        orderService.removeByKey(accountID)
                .execute(object: BaseObserver<Boolean>(view){
            override fun onNext(t: Boolean) {
                try {
                    view.setEnabled(t)
                } catch (e: Exception) {
                    ErrorReporter.report("/account/deleteGroupAccount.svc", DeleteGroupAccountReq(accountID).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
