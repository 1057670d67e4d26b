/*
 * Presenter for a SettingsView that holds only an injected UserService and sends no requests
 * itself.
 */
package com.pelvatix.user.presenter

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.user.service.UserService
import com.pelvatix.user.presenter.view.SettingsView
import javax.inject.Inject

class StoreInfoPresenter: BasePresenter<SettingsView>() {

    @Inject
    lateinit var userService: UserService
}
