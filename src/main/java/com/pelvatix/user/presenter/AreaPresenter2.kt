/*
 * Requests the child areas for a given area type and parent id and hands the result to an
 * AreaView. queryArea returns early when checkNetwork() is false; otherwise it subscribes to
 * UserService.loadArea tied to lifecycleProvider, and the observer forwards each AreaModel to the
 * view.
 */
package com.pelvatix.user.presenter

import com.pelvatix.base.data.protocol.request.QueryAreaReq
import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.user.service.UserService
import com.pelvatix.user.presenter.view.AreaView
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class AreaPresenter2 : BasePresenter<AreaView>() {

    @Inject
    lateinit var userService: UserService

    fun queryArea(areaType: Int, areaParentId: String) {

        //判断网络
        if (!checkNetwork()) {
            return
        }

        subscribeWithLifecycle(userService.loadArea(areaType, areaParentId),
                object : BaseObserver<AreaModel>(view) {
                    override fun onNext(area: AreaModel) {
                        try {
                            view.showArea(area)
                        } catch (e: Exception) {
                            // A view failure is reported with the request rebuilt as QueryAreaReq
                            // text, so the report carries the same type and parent id that were
                            // queried.
                            ErrorReporter.reportError("/queryArea", QueryAreaReq(areaType, areaParentId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

}
