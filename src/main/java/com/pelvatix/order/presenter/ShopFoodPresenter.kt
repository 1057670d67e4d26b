/*
 * Adds, updates and deletes shop food items, uploads a file and queries shop departments through
 * OrderApiService, with results shown on an UploadDepartmentView. Each method returns early when
 * checkNetwork() is false. Otherwise it calls view.showLoading() and subscribes with execute,
 * passing a BaseObserver tied to the view and lifecycleProvider. Food changes emit a Boolean,
 * which goes to a setUpload* method. The upload and the department query emit response objects
 * that are handed to the view whole. An exception raised by the view call is caught and reported
 * to ErrorReporter, in most cases with a request object rebuilt from the same arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.execute
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.AddShopFoodReq
import com.pelvatix.order.data.protocol.request.DelShopFoodReq
import com.pelvatix.order.data.protocol.request.QueryShopDepartmentReq
import com.pelvatix.order.data.protocol.request.UpdateShopFoodReq
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.data.protocol.response.QueryShopDepartmentResponse
import com.pelvatix.order.presenter.view.UploadDepartmentView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import java.io.File
import javax.inject.Inject

class ShopFoodPresenter : BasePresenter<UploadDepartmentView>(){

    @Inject
    lateinit var orderService: OrderApiService

    /**
     * Thirty-six positional arguments are forwarded to saveShopSettings. Most optional fields are
     * nullable, while fields such as foodCategoryKey, units, minOrderCount, departmentKey1,
     * salTimeType and the three combine* Ints must always be supplied.
     */
    fun addShopFood(groupID: String, shopID: String, foodCategoryKey: String, foodCategoryID: String, foodKind: Int, foodName: String,
                    foodCode: String?, foodAlias: String?, foodPrice: Int?, foodDescription: String?, foodImage: String?, foodPinyin: String?,
                    foodSpell: String?, foodBarcode: String?, units: String, minOrderCount: String, packageFee: String?, departmentKey1: String,
                    departmentType: Int, intensifyDepartment: String?, KMSName: String?, printerID: Int?, printerType: Int?, sortOrder: Int?,
                    status: Int?, isWeigh: Int?, isSecKill: Int?, isSale: Int?, salTimeType: String, saleStartTime: String?,
                    saleEndTime: String?, batchingFoodCategoryID: String, combineType: Int, combineNumber: Int, combineRule: Int, remark: String?){
        if(!checkNetwork()) return

        view.showLoading()

        // Argument order must match saveShopSettings exactly. Many neighbours share the type
        // String or Int?, for example printerID, printerType and sortOrder, so a swap compiles and
        // silently stores values in the wrong fields.
        orderService.saveShopSettings(groupID, shopID, foodCategoryKey, foodCategoryID, foodKind, foodName, foodCode, foodAlias, foodPrice,
                foodDescription, foodImage, foodPinyin, foodSpell, foodBarcode, units, minOrderCount, packageFee, departmentKey1, departmentType,
                intensifyDepartment, KMSName, printerID, printerType, sortOrder, status, isWeigh, isSecKill, isSale, salTimeType,
                saleStartTime, saleEndTime, batchingFoodCategoryID, combineType, combineNumber, combineRule, remark)
                .execute(object : BaseObserver<Boolean>(view){
            override fun onNext(t: Boolean) {
                try {
                    // The emitted Boolean is forwarded to setUploadLoading.
                    view.setUploadLoading(t)
                } catch (e: Exception) {
                    // AddShopFoodReq repeats the full argument list only to produce a readable
                    // toString() for the report. A field added to the request must also be added
                    // here to appear in reports.
                    ErrorReporter.report("/shopapi/addShopFood.svc",
                            AddShopFoodReq(groupID, shopID, foodCategoryKey, foodCategoryID, foodKind, foodName, foodCode, foodAlias, foodPrice,
                                    foodDescription, foodImage, foodPinyin, foodSpell, foodBarcode, units, minOrderCount, packageFee, departmentKey1,
                                    departmentType, intensifyDepartment, KMSName, printerID, printerType, sortOrder, status, isWeigh, isSecKill, isSale,
                                    salTimeType, saleStartTime, saleEndTime, batchingFoodCategoryID, combineType, combineNumber, combineRule, remark)
                                    .toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Compared with addShopFood, this adds foodID and foodKey to identify the item, plus isGift
     * and isTakeout. foodCode is non-null, sortOrder moves earlier and foodPrice is a String?
     * rather than an Int?, so callers must pass the price as text.
     */
    fun updateShopFood(groupID: String, shopID: String, foodCategoryKey: String, foodCategoryID: String, foodID: String, foodKey: String,
                       foodCode: String, foodKind: Int, foodName: String, foodAlias: String?, foodPrice: String?, sortOrder: Int?, foodDescription: String?,
                       foodImage: String?, foodPinyin: String?, foodSpell: String?, foodBarcode: String?, units: String,  minOrderCount: String, packageFee: String?,
                       departmentKey1: String, departmentType: Int, intensifyDepartment: String?, KMSName: String?,  printerID: Int?, printerType: Int?, isWeigh: Int?,
                       isSecKill: Int?, isSale: Int?, isGift: Int?, isTakeout: Int?, salTimeType: String, saleStartTime: String?, saleEndTime: String?, batchingFoodCategoryID: String,
                       combineType: Int, combineNumber: Int, combineRule: Int, remark: String?){
        if(!checkNetwork()) return

        view.showLoading()

        // These thirty-nine values go to saveMemberProfile in the order listed, which differs from
        // the add call. Code copied between the two methods has to be reordered.
        orderService.saveMemberProfile(groupID, shopID, foodCategoryKey, foodCategoryID, foodID, foodKey, foodCode, foodKind, foodName, foodAlias,
                foodPrice, sortOrder, foodDescription, foodImage, foodPinyin, foodSpell, foodBarcode, units, minOrderCount, packageFee,
                departmentKey1, departmentType, intensifyDepartment, KMSName, printerID, printerType, isWeigh, isSecKill, isSale, isGift, isTakeout,
                salTimeType, saleStartTime, saleEndTime, batchingFoodCategoryID, combineType, combineNumber, combineRule, remark)
                .execute(object: BaseObserver<Boolean>(view){
            override fun onNext(t: Boolean) {
                try {
                    view.setUploadEnabled(t)
                } catch (e: Exception) {
                    ErrorReporter.report("/shopapi/updateShopFood.svc",
                            UpdateShopFoodReq(groupID, shopID, foodCategoryKey, foodCategoryID, foodID, foodKey, foodCode, foodKind, foodName, foodAlias,
                                    foodPrice, sortOrder, foodDescription, foodImage, foodPinyin, foodSpell, foodBarcode, units, minOrderCount, packageFee,
                                    departmentKey1, departmentType, intensifyDepartment, KMSName, printerID, printerType, isWeigh, isSecKill, isSale, isGift,
                                    isTakeout, salTimeType, saleStartTime, saleEndTime, batchingFoodCategoryID, combineType, combineNumber, combineRule, remark)
                                    .toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Unlike the other methods, the observable emits an AppUploadResponse. It is passed unchanged
     * to showUploadResult, and the method makes no Boolean decision.
     */
    fun uploadFile(file: File){
        if(!checkNetwork()) return

        view.showLoading()

        orderService.uploadAppPackage(file)
                .execute(object: BaseObserver<AppUploadResponse>(view){
            override fun onNext(appUploadResponse: AppUploadResponse) {
                try {
                    view.showUploadResult(appUploadResponse)
                } catch (e: Exception) {
                    // The File is not serialized into the report, so only the label and exception
                    // identify the failure.
                    ErrorReporter.report("/uploadToAliyunOSS", "", e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * shopDepartmentKey is not sent to the server. It stays in the closure and is passed to
     * showDepartmentsForShop with the result, and it may be null.
     */
    fun queryShopDepartment(groupID: String, shopID: String, departmentType: String, isActive: String, pagination: String, shopDepartmentKey: String?){
        if(!checkNetwork()) return

        view.showLoading()

        // pagination and isActive are passed as strings exactly as given, with no parsing or
        // defaulting here.
        orderService.queryShopDepartments(groupID, shopID, departmentType, isActive, pagination)
                .execute(object: BaseObserver<QueryShopDepartmentResponse>(view){
            override fun onNext(result: QueryShopDepartmentResponse) {
                try {
                    view.showDepartmentsForShop(result, shopDepartmentKey)
                } catch (e: Exception) {
                    // QueryShopDepartmentReq is built from the five values actually sent, so
                    // shopDepartmentKey is absent from the report.
                    ErrorReporter.report("/shopapi/queryShopDepartment.svc",
                            QueryShopDepartmentReq(groupID, shopID, departmentType, isActive, pagination).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Removes a food item, identified by foodID with foodName alongside. The four values go to
     * saveHandle and the Boolean result to setUploadVisible.
     */
    fun delShopFood(groupID: String, shopID: String, foodName: String, foodID: String){
        if(!checkNetwork()) return

        view.showLoading()

        orderService.saveHandle(groupID, shopID, foodName, foodID)
                .execute(object : BaseObserver<Boolean>(view){
            override fun onNext(t: Boolean) {
                try {
                    view.setUploadVisible(t)
                } catch (e: Exception) {
                    ErrorReporter.report("/shopapi/delShopFood.svc", DelShopFoodReq(groupID, shopID, foodName, foodID).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
