/*
 * Adds, updates and deletes shop food tags through the injected order service, and each method
 * takes the same steps: a network check that returns early on failure, showLoading, then
 * CommonUtils.execute with an anonymous observer and lifecycleProvider. The observer passes the
 * Boolean result to the view, to setVisible after adding and to setEnabled after updating or
 * deleting. An exception thrown by that view call is caught and reported with an endpoint path and
 * a request object rebuilt from the method's arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.data.protocol.request.AddShopFoodTagReq
import com.pelvatix.order.data.protocol.request.DelShopFoodTagReq
import com.pelvatix.order.data.protocol.request.UpdateShopFoodTagReq
import com.pelvatix.order.presenter.view.DualToggleView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

/**
 * 菜品标签Presenter
 */
class FoodTagPresenter : BasePresenter<DualToggleView>() {

    /**
     * Injected before use; being lateinit, any method called before injection throws on first
     * access.
     */
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * 新增标签
     */
    fun addShopFoodTag(groupID: String, shopID: String, tagName: String, tagType: String, tagStatus: Int, foodIDs: String) {
        if (!checkNetwork()) {
            return
        }
        // Loading is requested after the network check and before the request starts, so a failed
        // check leaves the view unchanged.
        view2.showLoading()
        // tagStatus is the only non-string parameter; all six values go to updateRecord in the
        // order received.
        CommonUtils.execute(orderService.updateRecord(groupID, shopID, tagName, tagType, tagStatus, foodIDs),
                object : BaseObserver<Boolean>(view2) {
                    override fun onNext(result: Boolean) {
                        handleResult(result)
                    }

                    private fun handleResult(result: Boolean) {
                        try {
                            view2.setVisible(result)
                        } catch (e: Exception) {
                            ErrorReporter.reportError("/shopapi/addShopFoodTag.svc",
                                    AddShopFoodTagReq(groupID, shopID, tagName, tagType, tagStatus, foodIDs).toString(),
                                    e)
                        }
                    }
                }, lifecycleProvider)
    }
    /**
     * 修改标签
     */
    fun updateShopFoodTag(groupID: String, shopID: String, itemID: String, tagName: String, tagType: String, tagStatus: Int, foodIDs: String) {
        if (!checkNetwork()) {
            return
        }
        view2.showLoading()
        // The same values as adding, with itemID inserted third, are forwarded to
        // updateShopStatus.
        CommonUtils.execute(orderService.updateShopStatus(groupID, shopID, itemID, tagName, tagType, tagStatus, foodIDs),
                object : BaseObserver<Boolean>(view2) {
                    override fun onNext(result: Boolean) {
                        handleResult(result)
                    }

                    private fun handleResult(result: Boolean) {
                        try {
                            // The result is routed to setEnabled here, not to setVisible as in
                            // addShopFoodTag.
                            view2.setEnabled(result)
                        } catch (e: Exception) {
                            ErrorReporter.reportError("/shopapi/updateShopFoodTag.svc",
                                    UpdateShopFoodTagReq(groupID, shopID, itemID, tagName, tagType, tagStatus, foodIDs).toString(),
                                    e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * 删除标签
     */
    fun deleteShopFoodTag(groupID: String, shopID: String, itemID: String, tagType: String) {
        if (!checkNetwork()) {
            return
        }
        view2.showLoading()
        // Besides group and shop, only itemID and tagType are sent; no name, status or food IDs.
        CommonUtils.execute(orderService.confirmShopStatus(groupID, shopID, itemID, tagType),
                object : BaseObserver<Boolean>(view2) {
                    override fun onNext(result: Boolean) {
                        handleResult(result)
                    }

                    private fun handleResult(result: Boolean) {
                        try {
                            view2.setEnabled(result)
                        } catch (e: Exception) {
                            // The DelShopFoodTagReq is built only when the view callback throws,
                            // from the captured arguments.
                            ErrorReporter.reportError("/shopapi/delShopFoodTag.svc",
                                    DelShopFoodTagReq(groupID, shopID, itemID, tagType).toString(),
                                    e)
                        }
                    }
                }, lifecycleProvider)
    }
}
