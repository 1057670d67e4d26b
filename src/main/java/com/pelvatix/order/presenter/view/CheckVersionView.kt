/*
 * Receives a version check result, typed from the common provider package, and a loading flag.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.provider.common.data.CheckVersion

interface CheckVersionView : BaseView {
    fun showCheckVersion(response: CheckVersion)

    fun setCheckVersionLoading(loading: Boolean)
}
