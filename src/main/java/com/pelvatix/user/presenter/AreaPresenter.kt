/*
 * Requests area data for a level and parent id from UserService and hands the single result to an
 * AreaSelectView, with the subscription bound to lifecycleProvider.
 */
package com.pelvatix.user.presenter

import com.pelvatix.base.data.protocol.request.QueryAreaReq
import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.user.service.UserService
import com.pelvatix.user.presenter.view.AreaSelectView
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class AreaPresenter: BasePresenter<AreaSelectView>() {

    @Inject
    lateinit var userService: UserService

    fun queryArea(level: Int, areaParentId: String) {
        // When checkNetwork returns false nothing is requested; showLoading is not called anywhere
        // in this method.
        if (!checkNetwork()) {
            return
        }
        subscribeWithLifecycle(userService.loadArea(level, areaParentId), object: BaseObserver<AreaModel>(view) {

            override fun onNext(area: AreaModel) {
                try {
                    view.showArea(area)
                } catch (e: Exception) {
                    // Exceptions thrown by showArea are reported, with the inputs rebuilt as a
                    // QueryAreaReq, instead of escaping onNext.
                    ErrorReporter.reportError("/queryArea", QueryAreaReq(level, areaParentId).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
