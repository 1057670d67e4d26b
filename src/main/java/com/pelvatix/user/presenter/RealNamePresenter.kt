/*
 * Loads the real-name document together with a Boolean flag and passes the pair unchanged to a
 * RealNameView. It uses loadRealNameDocumentStatus rather than loadRealNameDocument, so the view
 * gets the pair built by applyPieceInfoResponse instead of the bare document.
 */
package com.pelvatix.user.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.user.data.protocol.response.RealNameDocument
import com.pelvatix.user.service.UserService
import com.pelvatix.user.presenter.view.RealNameView
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class RealNamePresenter : BasePresenter<RealNameView>() {

    @Inject
    lateinit var userService: UserService

    fun queryRealNameDocument() {

        //判断网络
        if (!checkNetwork()) {
            return
        }

        view.showLoading()
        subscribeWithLifecycle(userService.loadRealNameDocumentStatus(),
                object : BaseObserver<Pair<RealNameDocument, Boolean>>(view) {
                    override fun onNext(data: Pair<RealNameDocument, Boolean>) {
                        try {
                            view.showRealNameDocument(data)
                        } catch (e: Exception) {
                            // Errors thrown by the view are reported with an empty request, since
                            // the query takes no arguments.
                            ErrorReporter.reportError("queryRealNameDocument", "", e)
                        }
                    }
                }, lifecycleProvider)
    }

}
