/*
 * Loads and saves print templates for a TemplateView. Both methods follow the same sequence. They
 * stop if checkNetwork fails, show loading, build the service Observable and run it with a
 * BaseObserver tied to the view and lifecycleProvider. Successful results go to showTemplates or
 * onResult. Any exception thrown while the view handles them is caught and sent to ErrorReporter,
 * together with a request object rebuilt from the same arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.execute
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.SetTemplateReq
import com.pelvatix.order.data.protocol.request.ShopPrinterListReq
import com.pelvatix.order.data.protocol.response.TemplateListResponse
import com.pelvatix.order.presenter.view.TemplateView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import java.util.ArrayList
import javax.inject.Inject

class PrintTemplatePresenter : BasePresenter<TemplateView>() {

    @Inject
    lateinit var orderService: OrderApiService

    fun queryTemplateList(groupID: String, shopID: String) {
        if (!checkNetwork()) return

        view.showLoading()

        val templateList = orderService.queryTemplateList(groupID, shopID)

        // The ShopPrinterListReq in the catch is built only to describe this call in the error
        // report; it is never sent to the service.
        templateList.execute(object : BaseObserver<TemplateListResponse>(view) {
                    override fun onNext(result: TemplateListResponse) {
                        try {
                            view.showTemplates(result)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError("/quickpay/yundian/templateList.svc",
                                    ShopPrinterListReq(groupID, shopID).toString(),
                                    ex)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * The nullable name and lists are forwarded unchanged to updateFoodClasses and, on failure,
     * into SetTemplateReq; the service's Boolean result reaches the view through onResult.
     */
    fun saveTemplate(groupID: String, shopID: String, templateName: String?, templateList: ArrayList<String>?, printerList: ArrayList<String>?) {
        if (!checkNetwork()) return

        view.showLoading()

        val saveTemplate = orderService.updateFoodClasses(groupID, shopID, templateName, templateList, printerList)

        saveTemplate.execute(object : BaseObserver<Boolean>(view) {
                    override fun onNext(result: Boolean) {
                        try {
                            view.onResult(result)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError("/quickpay/yundian/templateList.svc",
                                    SetTemplateReq(groupID, shopID, templateName, templateList, printerList).toString(),
                                    ex)
                        }
                    }
                }, lifecycleProvider)
    }
}
