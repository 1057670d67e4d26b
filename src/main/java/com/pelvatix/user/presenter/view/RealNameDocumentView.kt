/*
 * Receives a document and Boolean pair in which the document may be null, so implementers must
 * handle its absence.
 */
package com.pelvatix.user.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.user.data.protocol.response.RealNameDocument

interface RealNameDocumentView : BaseView {

    fun showRealNameDocument(data: Pair<RealNameDocument?, Boolean>)

}
