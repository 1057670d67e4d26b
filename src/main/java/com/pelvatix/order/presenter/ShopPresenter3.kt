/*
 * Groups three unrelated operations for an UploadView: saving a shop's details, uploading a file
 * and looking up areas. Each method returns early when checkNetwork() fails and runs one
 * OrderApiService call through execute with lifecycleProvider. In onNext it passes the response to
 * a single view method inside a try block whose catch reports to ErrorReporter. Only uploadFile
 * calls view.showLoading() before its request; updateShop and queryArea go straight to the
 * service.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.data.protocol.request.QueryAreaReq
import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.execute
import com.pelvatix.order.data.protocol.request.UpdateShopReq
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.presenter.view.UploadView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import java.io.File

class ShopPresenter3 : BasePresenter<UploadView>() {
    /**
     * This field is lateinit, so it must be assigned before any of the three methods is called.
     */
    lateinit var orderService: OrderApiService
    //门店修改 groupID,shopID表示当前修改的店铺的id；
    fun updateShop(groupID: String, shopID: String, name: String?, address: String?, alias: String?, bustype: String?,
                   logo: String?, sz: String?, admin: String?, brand: String?, brandlogo: String?, wxappid: String?, wxmno: String?,
                   stat:String?,busitype:String?,contact: String?,tel:String?,des: String?,max: String?) {
        if (!checkNetwork()) return
        // All nineteen arguments are forwarded to saveTemplateDetail in the order received, and
        // the same list rebuilds UpdateShopReq if the view throws.
        orderService.saveTemplateDetail(groupID, shopID, name, address, alias, bustype,
                logo, sz, admin, brand, brandlogo, wxappid, wxmno,stat,busitype,contact,tel,des,max).execute(object : BaseObserver<Boolean>(view) {
            override fun onNext(result: Boolean) {
                try {
                    view.onResult(result)
                } catch (e: Exception) {
                    ErrorReporter.reportError("/shopapi/update.svc",
                            UpdateShopReq(groupID, shopID, name, address, alias, bustype,
                                    logo, sz, admin, brand, brandlogo, wxappid, wxmno,stat,busitype,contact,tel,des,max).toString(), e)
                }
            }
        }, lifecycleProvider)
    }


    fun uploadFile(file: File) {
        if (!checkNetwork()) return
        view.showLoading()
        // The File object itself is handed to uploadAppPackage, and the response reaches the view
        // as an AppUploadResponse.
        orderService.uploadAppPackage(file).execute(object : BaseObserver<AppUploadResponse>(view) {
            override fun onNext(appUploadResponse: AppUploadResponse) {
                try {
                    view.showUpload(appUploadResponse)
                } catch (e: Exception) {
                    ErrorReporter.reportError("/uploadToAliyunOSS", "", e)
                }
            }
        }, lifecycleProvider)
    }


    fun queryArea(category: Int, areaParentId: String) {
        if (!checkNetwork()) return
        // category is an Int and areaParentId a String; both are sent as given and reused for
        // QueryAreaReq in the report.
        orderService.queryArea(category, areaParentId).execute(object : BaseObserver<AreaModel>(view) {
            override fun onNext(area: AreaModel) {
                try {
                    view.showArea(area)
                } catch (e: Exception) {
                    ErrorReporter.reportError("/queryArea", QueryAreaReq(category, areaParentId).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
