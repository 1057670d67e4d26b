/*
 * Loads the withdraw notice from the order service and hands it to the view. fetchWithdrawNotice
 * checks the network, shows loading, and then subscribes through subscribeWithLifecycle with the
 * presenter's lifecycleProvider. A BaseObserver built on the view receives the result.
 */
package com.kotlin.order.notice

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.order.presenter.view.WithdrawNoticeView
import com.pelvatix.order.service.OrderApiService
import com.pelvatix.provider.common.data.WithdrawNoticeNew
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class WithdrawNoticePresenter : BasePresenter<WithdrawNoticeView>(){

    /**
     * Must be injected before fetchWithdrawNotice runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: OrderApiService

    fun fetchWithdrawNotice(){
        // When the check fails, nothing is requested and the loading indicator is never shown.
        if(!checkNetwork()){
            return
        }

        view.showLoading()

        subscribeWithLifecycle(orderService.queryWithdrawNotice(), object : BaseObserver<WithdrawNoticeNew>(view) {
            override fun onNext(withdrawNotice: WithdrawNoticeNew) {
                // An exception thrown while the view renders the notice is caught here and
                // reported under "/getWithdrawNotice", so it does not escape onNext.
                try {
                    view.showWithdrawNotice(withdrawNotice)
                }catch (e: Exception){
                    ErrorReporter.reportError("/getWithdrawNotice","",e)
                }
            }
        }, lifecycleProvider)
    }
}
