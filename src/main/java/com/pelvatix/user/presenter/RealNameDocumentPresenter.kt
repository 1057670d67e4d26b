/*
 * Loads the real-name document status from UserService after showing loading, and passes the
 * result to a RealNameDocumentView.
 */
package com.pelvatix.user.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.user.service.UserService
import com.pelvatix.user.data.protocol.response.RealNameDocument
import com.pelvatix.user.presenter.view.RealNameDocumentView
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class RealNameDocumentPresenter: BasePresenter<RealNameDocumentView>() {

    @Inject
    lateinit var userService: UserService

    fun queryRealNameDocument() {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        // loadRealNameDocumentStatus emits a Pair of a RealNameDocument and a Boolean, and the
        // view receives the Pair whole, so the presenter never reads either part.
        subscribeWithLifecycle(userService.loadRealNameDocumentStatus(), object: BaseObserver<Pair<RealNameDocument, Boolean>>(view) {

            override fun onNext(data: Pair<RealNameDocument, Boolean>) {
                try {
                    view.showRealNameDocument(data)
                } catch (e: Exception) {
                    // The request takes no arguments, so the report's request string is empty.
                    ErrorReporter.reportError("queryRealNameDocument", "", e)
                }
            }
        }, lifecycleProvider)
    }
}
