/*
 * Declares one callback, showArea, for displaying a loaded AreaModel on a screen.
 */
package com.pelvatix.user.presenter.view

import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.base.mvp.BaseView

interface AreaSelectView : BaseView {

    fun showArea(area: AreaModel)
}
