/*
 * RealNamePresenter passes the document and Boolean pair to this view without changing it.
 */
package com.pelvatix.user.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.user.data.protocol.response.RealNameDocument

interface RealNameView : BaseView {

    fun showRealNameDocument(data: Pair<RealNameDocument, Boolean>)

}
