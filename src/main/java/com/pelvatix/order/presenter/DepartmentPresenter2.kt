/*
 * Fetches a shop's departments, filtered by department type and active state with a pagination
 * value, and shows them through a DepartmentView. Errors raised while the view shows them go to
 * ErrorReporter.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.QueryShopDepartmentReq
import com.pelvatix.order.data.protocol.response.QueryShopDepartmentResponse
import com.pelvatix.order.presenter.view.DepartmentView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class DepartmentPresenter2 : BasePresenter<DepartmentView>() {

    @Inject
    internal lateinit var orderService: OrderApiService

    /**
     * All five filters are Strings and are forwarded unchanged, with no parsing of isActive or
     * pagination here. The loading state is shown only once the network check has passed.
     */
    fun queryDepartments(groupId: String,
                         shopId: String,
                         departmentType: String,
                         isActive: String,
                         pagination: String){
        if(!checkNetwork()){
            return
        }
        view.showLoading()
        orderService.queryShopDepartments(groupId, shopId, departmentType, isActive, pagination)
                .subscribeWithLifecycle(object : BaseObserver<QueryShopDepartmentResponse>(view){

                    override fun onNext(result: QueryShopDepartmentResponse) {
                        try {
                            view.showDepartments(result)
                        }catch (e: Exception){
                            // The report request is built from the same five arguments, so it
                            // mirrors the call that produced the result.
                            ErrorReporter.reportError("/shopapi/queryShopDepartment.svc", QueryShopDepartmentReq(groupId, shopId, departmentType, isActive, pagination).toString(), e)
                        }
                    }

                }, lifecycleProvider)
    }

}
