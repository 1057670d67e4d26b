/*
 * View contract that AreaPresenter2 calls with each AreaModel returned by loadArea.
 */
package com.pelvatix.user.presenter.view

import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.base.mvp.BaseView

interface AreaView : BaseView {

    fun showArea(area: AreaModel)
}
