/*
 * Sends food-category and department requests through orderService and hands each result to the
 * DepartmentToggleView. Every public method follows the same sequence: return quietly when
 * checkNetwork() fails, show the view's loading state, then subscribe to the service call. Each
 * subscription gets an observer built on the view, together with whatever hideLoading() returns.
 * The observer casts the untyped payload to the expected type and forwards it to exactly one view
 * callback. If that callback throws, the failure goes to ErrorReporter with a path string and a
 * request object rebuilt from the method's own arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.data.protocol.request.AddShopFoodCategoryReq
import com.pelvatix.order.data.protocol.request.DelShopFoodCategoryReq
import com.pelvatix.order.data.protocol.request.QueryShopDepartmentReq
import com.pelvatix.order.data.protocol.request.UpdateShopFoodCategoryReq
import com.pelvatix.order.data.protocol.response.QueryShopDepartmentResponse
import com.pelvatix.order.presenter.view.DepartmentToggleView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter

class ShopFoodCategoryPresenter : BasePresenter<DepartmentToggleView>() {

    /**
     * lateinit means that reading this before it is assigned throws
     * UninitializedPropertyAccessException, so it must be set before any request method below
     * runs.
     */
    lateinit var orderService: OrderApiService

    /**
     * Forwards all seven arguments unchanged, in this order, to saveOrderOption and delivers the
     * Boolean outcome to view.setDepartmentLoading. taxRate stays a String and displayOrder an
     * Int; neither is validated here.
     */
    fun addFoodCategory(groupID: String, shopID: String, departmentKey: String, foodSubjectKey: String,
                        foodCategoryName: String,taxRate:String, displayOrder: Int) {
        // With no network the method returns before showLoading, so the view gets neither a
        // loading state nor any callback.
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        // hideLoading() runs here, as an argument, when the subscription is set up; its return
        // value is handed to subscribeWithLifecycle alongside the observer.
        CommonUtils.subscribeWithLifecycle(orderService.saveOrderOption(groupID, shopID, departmentKey, foodSubjectKey, foodCategoryName,
                taxRate, displayOrder),
                object : BaseObserver<Any>(view) {
                    override fun onNext(t: Any) {
                        // The cast sits outside the try below, so a payload that is not a Boolean
                        // throws ClassCastException and never reaches ErrorReporter.
                        onResult(t as Boolean)
                    }

                    fun onResult(result: Boolean) {
                        // Only exceptions thrown by the view callback are caught; they are
                        // reported and not rethrown.
                        try {
                            view.setDepartmentLoading(result)
                        } catch (e: Exception) {
                            // The request object is built only on this failure path, from the same
                            // seven arguments, so that its toString text can go into the report
                            // together with the path and the exception.
                            ErrorReporter.reportError(
                                    "/shopapi/addShopFoodCategory.svc",
                                    AddShopFoodCategoryReq(groupID, shopID, departmentKey, foodSubjectKey, foodCategoryName,
                                            taxRate, displayOrder).toString(),
                                    e
                            )
                        }

                    }
                }, hideLoading())
    }


    /**
     * Follows the same flow as addFoodCategory, with foodCategoryID added last. The arguments
     * reach saveOrderOptionDetail in the order shown, and the Boolean goes to
     * view.setDepartmentEmpty.
     */
    fun updateFoodCategory(groupID: String, shopID: String, departmentKey: String, foodSubjectKey: String,
                             foodCategoryName: String, taxRate: String,displayOrder: Int, foodCategoryID: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.saveOrderOptionDetail(groupID, shopID, departmentKey, foodSubjectKey, foodCategoryName,taxRate,
                displayOrder, foodCategoryID),
                object : BaseObserver<Any>(view) {
                    override fun onNext(t: Any) {
                        onResult(t as Boolean)
                    }

                    fun onResult(result: Boolean) {
                        try {
                            //updateShopFoodCategory
                            view.setDepartmentEmpty(result)
                        } catch (e: Exception) {
                            // The report uses UpdateShopFoodCategoryReq built from all eight
                            // arguments, including foodCategoryID, so the logged text identifies
                            // which category the failed update targeted.
                            ErrorReporter.reportError(
                                    "/shopapi/updateShopFoodCategory.svc",
                                    UpdateShopFoodCategoryReq(groupID, shopID, departmentKey, foodSubjectKey, foodCategoryName,
                                            taxRate, displayOrder, foodCategoryID).toString(),
                                    e)
                        }

                    }
                }, hideLoading())
    }


    /**
     * All filters, including pagination, are Strings passed unparsed to queryShopDepartments. Any
     * paging or active-flag meaning is left to the service.
     */
    fun queryShopDepartment(groupID: String, shopID: String, departmentType: String, isActive: String,
                            pagination: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.queryShopDepartments(groupID, shopID, departmentType,
                isActive, pagination),
                object : BaseObserver<Any>(view) {
                    override fun onNext(t: Any) {
                        // The payload must be a QueryShopDepartmentResponse; any other type fails
                        // at this cast, before the try.
                        onResult(t as QueryShopDepartmentResponse)
                    }

                    fun onResult(result: QueryShopDepartmentResponse) {
                        try {
                            //queryShopDepartment
                            view.showDepartments(result)
                        } catch (e: Exception) {
                            ErrorReporter.reportError(
                                    "/shopapi/queryShopDepartment.svc",
                                    QueryShopDepartmentReq(groupID, shopID, departmentType, isActive, pagination).toString(),
                                    e
                            )
                        }

                    }
                }, hideLoading())
    }


    /**
     * Sends the three identifiers to checkShopStatus and gives the Boolean to
     * view.setDepartmentError. If that callback fails, the report carries a DelShopFoodCategoryReq
     * built from the same identifiers.
     */
    fun deleteFoodCategory(groupID: String, shopID: String, foodCategoryID: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.checkShopStatus(groupID, shopID, foodCategoryID),
                object : BaseObserver<Any>(view) {
                    override fun onNext(t: Any) {
                        onResult(t as Boolean)
                    }

                    fun onResult(result: Boolean) {
                        try {
                            //delShopFoodCategory
                            view.setDepartmentError(result)
                        } catch (e: Exception) {
                            ErrorReporter.reportError(
                                    "/shopapi/delShopFoodCategory.svc",
                                    DelShopFoodCategoryReq(groupID, shopID, foodCategoryID).toString(),
                                    e)
                        }

                    }
                }, hideLoading())
    }
}
