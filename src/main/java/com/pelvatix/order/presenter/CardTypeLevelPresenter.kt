/*
 * Sends create and update requests for card type levels through the injected OrderApiService and
 * passes each Boolean result to a SwitchView. Both methods return early when checkNetwork() is
 * false. Otherwise they call view.showLoading() and subscribe to the service call through execute,
 * using a BaseObserver built on the view and lifecycleProvider. In onNext the value goes to the
 * view, and any exception thrown there is sent to ErrorReporter.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.execute
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.AddCardTypeLevelNewReq
import com.pelvatix.order.data.protocol.request.UpdateCardTypeLevelNewReq
import com.pelvatix.order.presenter.view.SwitchView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class CardTypeLevelPresenter : BasePresenter<SwitchView>() {

    /**
     * Injected before use; touching it earlier throws because it is lateinit.
     */
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * All thirteen arguments go unchanged and in this order to orderService.saveDeviceOptions.
     * Several are String? values next to each other, so swapping two of them still compiles but
     * sends the wrong field.
     */
    fun addCardTypeLevel(groupID: String, shopID: String, cardCategoryID: String?, itemLevel: String?, itemLimitType: String?, itemDiscount: String?, startCardCode: String?,
                         endCardCode: String?, startCardNumber: String?, endCardNumber: String?, initPrice: String?, cardPrice: String?, isBlend: String?){
        if(!checkNetwork()) return

        view.showLoading()

        orderService.saveDeviceOptions(groupID, shopID, cardCategoryID, itemLevel, itemLimitType, itemDiscount, startCardCode, endCardCode, startCardNumber, endCardNumber, initPrice, cardPrice, isBlend)
                .execute(object : BaseObserver<Boolean>(view){
            override fun onNext(t: Boolean) {
                try {
                    // The emitted Boolean goes straight to setVisible, so true and false each
                    // reach the view unchanged.
                    view.setVisible(t)
                } catch (e: Exception) {
                    // AddCardTypeLevelNewReq is built only on this failure path, from the same
                    // arguments, so the report carries a toString() of the data that was sent.
                    ErrorReporter.report("/crm/cardTypeLevelService_addCardTypeLevelNew.svc",
                            AddCardTypeLevelNewReq(groupID, shopID, cardCategoryID, itemLevel, itemLimitType, itemDiscount, startCardCode, endCardCode,
                                    startCardNumber, endCardNumber, initPrice, cardPrice, isBlend).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Same flow as addCardTypeLevel, with twenty arguments forwarded in order to
     * orderService.saveTemplateItems. The extra cardTypeLevelID, code, levelName, sortOrder,
     * direction, resizing and titleInfo travel with the request. The result goes to setEnabled
     * rather than setVisible.
     */
    fun updateCardTypeLevel(groupID: String, cardTypeLevelID: String?, shopID: String, cardCategoryID: String?, code: String?, levelName: String?, sortOrder: String?,
                            itemLevel: String?, itemLimitType: String?, itemDiscount: String?, startCardCode: String?, endCardCode: String?,  startCardNumber: String?,
                            endCardNumber: String?, initPrice: String?, cardPrice: String?, isBlend: String?, direction: String?, resizing: String?, titleInfo: String?){
        if(!checkNetwork()) return

        view.showLoading()

        orderService.saveTemplateItems(groupID, cardTypeLevelID, shopID, cardCategoryID, code, levelName, sortOrder, itemLevel, itemLimitType, itemDiscount,
                startCardCode, endCardCode, startCardNumber, endCardNumber, initPrice, cardPrice, isBlend, direction, resizing, titleInfo)
                .execute(object: BaseObserver<Boolean>(view){
            override fun onNext(t: Boolean) {
                try {
                    view.setEnabled(t)
                } catch (e: Exception) {
                    ErrorReporter.report("/crm/cardTypeLevelService_updateCardTypeLevelNew.svc",
                            UpdateCardTypeLevelNewReq(groupID, cardTypeLevelID, shopID, cardCategoryID, code, levelName, sortOrder, itemLevel, itemLimitType,
                                    itemDiscount, startCardCode, endCardCode, startCardNumber, endCardNumber, initPrice, cardPrice, isBlend, direction,
                                    resizing, titleInfo).toString(), e)
                }
            }

        }, lifecycleProvider)
    }
}
