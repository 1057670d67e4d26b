/*
 * Requests the level list of one card type for a group and shop and passes it to a
 * CardLevelListView. Any exception thrown while the view shows the list is sent to ErrorReporter.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.GetCardTypeLevelListReq
import com.pelvatix.order.data.protocol.response.GetCardTypeLevelListResponse
import com.pelvatix.order.presenter.view.CardLevelListView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class CardTypeLevelPresenter3: BasePresenter<CardLevelListView>() {

    @Inject
    internal lateinit var orderService: OrderApiService

    /**
     * The last two arguments to queryCardTypeLevels are always null here. The
     * GetCardTypeLevelListReq rebuilt for error reports carries the same two nulls, so the report
     * matches what was sent. No loading state is shown.
     */
    fun queryCardTypeLevelList(groupId: String, shopId: String, cardTypeId: String){
        if(!checkNetwork()){
            return
        }
        orderService.queryCardTypeLevels(groupId, shopId, cardTypeId, null, null)
                .subscribeWithLifecycle(object : BaseObserver<GetCardTypeLevelListResponse>(view){

                    override fun onNext(result: GetCardTypeLevelListResponse) {
                        try {
                            view.showCardLevels(result)
                        }catch (e: Exception){
                            ErrorReporter.reportError("/crm/cardTypeLevelService_getCardTypeLevelList.svc", GetCardTypeLevelListReq(groupId, shopId, cardTypeId, null, null).toString(), e)
                        }
                    }

                }, lifecycleProvider)
    }

}
