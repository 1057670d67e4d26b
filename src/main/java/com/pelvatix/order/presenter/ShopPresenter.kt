/*
 * Adds, edits and deletes dishes, uploads a file, and loads production departments for a shop, all
 * through the injected order service. Each method checks the network and returns on failure, shows
 * loading, and then passes the service call, an anonymous observer and lifecycleProvider to
 * CommonUtils.execute. The observer sends the result to one view method: the three dish operations
 * pass a Boolean to setUploadLoading, setUploadEnabled or setUploadVisible, the upload passes an
 * AppUploadResponse and the department query a QueryShopDepartmentResponse. If that view method
 * throws, the error is reported with an endpoint path and, except for the upload, a request object
 * rebuilt from the arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.data.protocol.request.AddShopFoodReq
import com.pelvatix.order.data.protocol.request.DelShopFoodReq
import com.pelvatix.order.data.protocol.request.QueryShopDepartmentReq
import com.pelvatix.order.data.protocol.request.UpdateShopFoodReq
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.data.protocol.response.QueryShopDepartmentResponse
import com.pelvatix.order.presenter.view.UploadDepartmentAltView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import java.io.File
import javax.inject.Inject

/**
 * 菜品添加/编辑Presenter
 */
class ShopPresenter : BasePresenter<UploadDepartmentAltView>() {

    /**
     * Injected; because it is lateinit, calling any method below before injection throws on first
     * access.
     */
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * 新增菜品
     */
    fun addShopFood(groupID : String,shopID : String, foodCategoryKey : String, foodCategoryID : String, foodType : Int, foodName : String, foodCode : String?, unitPrice : String?, packageNo : Int?, description : String?, imageUrl : String?, barcode : String?, units : String, minOrderCount : String, maxOrderCount : String?, departmentKey1 : String, departmentType : Int, departmentKey2 : String?, departmentKey3 : String?, sortIndex : Int?, stockCount : Int?,stockWarning : Int?, rank : Int?, discount : Int?, tagId : Int?, status : Int?,salTimeType : String,salTimeStart : String?, salTimeEnd : String?, batchingFoodCategoryID : String, isWeighing : Int, isGift : Int, isSeasonal : Int, remark: String?) {
        // Besides group and shop, the non-null inputs are the category key and ID, foodType,
        // foodName, units, minOrderCount, departmentKey1, departmentType, salTimeType,
        // batchingFoodCategoryID and the three Int flags; every other value may be null and passes
        // through unchanged.
        if (!checkNetwork()) {
            return
        }
        view2.showLoading()
        // unionFoodCategorys and skuGroups are always sent empty
        CommonUtils.execute(orderService.saveShopSettings(groupID, shopID, foodCategoryKey, foodCategoryID, foodType, foodName, foodCode, unitPrice, packageNo, description, imageUrl, barcode, null, null, units, minOrderCount, maxOrderCount, departmentKey1, departmentType, departmentKey2, departmentKey3, sortIndex, stockCount, stockWarning, rank, discount, tagId, status, salTimeType, salTimeStart, salTimeEnd, batchingFoodCategoryID, isWeighing, isGift, isSeasonal, remark),
                object : BaseObserver<Boolean>(view2) {
                    override fun onNext(result: Boolean) {
                        handleResult(result)
                    }

                    private fun handleResult(result: Boolean) {
                        try {
                            // setUploadLoading gets the Boolean whether it is true or false; only
                            // an exception it throws is caught.
                            view2.setUploadLoading(result)
                        } catch (e: Exception) {
                            // AddShopFoodReq receives the same argument list, including the two
                            // nulls right after barcode, so the report mirrors the service call.
                            ErrorReporter.reportError("/shopapi/addShopFood.svc",
                                    AddShopFoodReq(groupID, shopID, foodCategoryKey, foodCategoryID, foodType, foodName, foodCode, unitPrice, packageNo, description, imageUrl, barcode, null, null, units, minOrderCount, maxOrderCount, departmentKey1, departmentType, departmentKey2, departmentKey3, sortIndex, stockCount, stockWarning, rank, discount, tagId, status, salTimeType, salTimeStart, salTimeEnd, batchingFoodCategoryID, isWeighing, isGift, isSeasonal, remark).toString(),
                                    e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * 编辑菜品
     */
    fun updateShopFood(groupID: String, shopID: String, foodCategoryKey : String, foodCategoryID: String, foodID: String, foodKey: String, foodCode: String, foodType: Int, foodName: String, unitPrice: String?, description: String?, packageNo: Int?, imageUrl: String?, barcode: String?, maxOrderCount: String?, units: String, minOrderCount: String, departmentType: String?, departmentKey1: String, isDefault: Int, sortIndex: String?, stockStatus: String?, stockCount: Int?, stockWarning: Int?, rank: Int?, discount: Int?,tagId :Int?,status : Int?,sortOrder : Int?,salTimeType:String,salTimeStart: String?,salTimeEnd: String?,batchingFoodCategoryID:String, isWeighing: Int, isGift: Int, isSeasonal: Int,remark: String?) {
        // Unlike addShopFood, this takes foodID, foodKey and a required foodCode, plus isDefault,
        // stockStatus and sortOrder, and types departmentType and sortIndex as nullable strings;
        // all values go to saveMemberProfile in the order received.
        if (!checkNetwork()) {
            return
        }
        view2.showLoading()
        // unionFoodCategorys and skuGroups are always sent empty
        CommonUtils.execute(orderService.saveMemberProfile(groupID, shopID, foodCategoryKey, foodCategoryID, foodID, foodKey, foodCode, foodType, foodName, unitPrice, description, packageNo, imageUrl, barcode, maxOrderCount,null,null, units, minOrderCount, departmentType, departmentKey1, isDefault, sortIndex, stockStatus, stockCount, stockWarning, rank, discount, tagId, status,sortOrder,salTimeType,salTimeStart,salTimeEnd,batchingFoodCategoryID, isWeighing, isGift, isSeasonal,remark),
                object : BaseObserver<Boolean>(view2) {
                    override fun onNext(result: Boolean) {
                        handleResult(result)
                    }

                    private fun handleResult(result: Boolean) {
                        try {
                            // The result goes to setUploadEnabled, a different callback from the
                            // add path.
                            view2.setUploadEnabled(result)
                        } catch (e: Exception) {
                            // Here the two nulls follow maxOrderCount, in the same positions as in
                            // the saveMemberProfile call.
                            ErrorReporter.reportError("/shopapi/updateShopFood.svc",
                                    UpdateShopFoodReq(groupID, shopID, foodCategoryKey, foodCategoryID, foodID, foodKey, foodCode, foodType, foodName, unitPrice, description, packageNo, imageUrl, barcode, maxOrderCount,null,null, units, minOrderCount, departmentType, departmentKey1, isDefault, sortIndex, stockStatus, stockCount, stockWarning, rank, discount, tagId, status, sortOrder,salTimeType,salTimeStart,salTimeEnd,batchingFoodCategoryID, isWeighing, isGift, isSeasonal,remark).toString(),
                                    e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * 上传
     */
    fun uploadFile(file: File) {
        if (!checkNetwork()) {
            return
        }
        view2.showLoading()
        // Only the File is sent; no group or shop identifiers go with it.
        CommonUtils.execute(orderService.uploadAppPackage(file),
                object : BaseObserver<AppUploadResponse>(view2) {
                    override fun onNext(result: AppUploadResponse) {
                        handleResult(result)
                    }

                    private fun handleResult(result: AppUploadResponse) {
                        try {
                            view2.showUploadResult(result)
                        } catch (e: Exception) {
                            // No request text is reported for uploads, only the path and the
                            // exception.
                            ErrorReporter.reportError("/uploadToAliyunOSS", "", e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * 获取制作部门
     */
    fun queryShopDepartment(groupID : String,shopID: String,departmentType: String, isActive: String, pagination: String,shopName : String?) {
        if (!checkNetwork()) {
            return
        }
        view2.showLoading()
        // departmentType, isActive and pagination are strings forwarded as given.
        CommonUtils.execute(orderService.queryShopDepartments(groupID, shopID, departmentType, isActive, pagination),
                object : BaseObserver<QueryShopDepartmentResponse>(view2) {
                    override fun onNext(result: QueryShopDepartmentResponse) {
                        handleResult(result)
                    }

                    private fun handleResult(result: QueryShopDepartmentResponse) {
                        try {
                            // shopName is never sent to the service; the observer captures it and
                            // passes it to the view with the response.
                            view2.showDepartmentsForShop(result,shopName)
                        } catch (e: Exception) {
                            // The reported request holds the five values sent to the service and
                            // leaves out shopName.
                            ErrorReporter.reportError("/shopapi/queryShopDepartment.svc",
                                    QueryShopDepartmentReq(groupID,shopID,departmentType, isActive, pagination,).toString(),
                                    e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * 删除菜品
     */
    fun deleteShopFood(groupID: String, shopID: String, foodName: String, foodID: String) {
        if (!checkNetwork()) {
            return
        }
        view2.showLoading()
        // Deletion sends foodName along with foodID.
        CommonUtils.execute(orderService.saveHandle(groupID, shopID, foodName, foodID),
                object : BaseObserver<Boolean>(view2) {
                    override fun onNext(result: Boolean) {
                        handleResult(result)
                    }

                    private fun handleResult(result: Boolean) {
                        try {
                            // The result goes to setUploadVisible; an exception from it is
                            // reported under delShopFood.svc with a DelShopFoodReq built from the
                            // same four values.
                            view2.setUploadVisible(result)
                        } catch (e: Exception) {
                            ErrorReporter.reportError("/shopapi/delShopFood.svc",
                                    DelShopFoodReq(groupID, shopID, foodName, foodID).toString(),
                                    e)
                        }
                    }
                }, lifecycleProvider)
    }

}
