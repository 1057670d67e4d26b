/*
 * Declares no methods beyond BaseView; presenters bind to it only as a type.
 */
package com.pelvatix.user.presenter.view

import com.pelvatix.base.mvp.BaseView

interface SettingsView : BaseView {

}
