/*
 * Shows the screen for a finished verification and wires up its back-home button. injectComponent
 * builds UserComponent, injects this fragment and binds it as the presenter's view. createView
 * inflates the card layout, and onViewCreated then calls checkNetwork, which attaches the button's
 * click handler. A tap navigates to the home route and finishes the host activity. orderProvider
 * is filled in by the matching ARouter injector.
 */
package com.pelvatix.user.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.user.R
import com.pelvatix.user.inject.UserComponent
import com.pelvatix.user.di.UserServiceProvider
import com.pelvatix.user.presenter.AccountInfoPresenter
import com.pelvatix.user.presenter.view.ProfileView
import com.kotlin.base.ui.fragment.BaseMvpFragment
import kotlin.jvm.JvmField

/**
 * 认证完成页面
 */
class VerifyFinishFragment : BaseMvpFragment<AccountInfoPresenter>(), ProfileView {


    @JvmField
    @Autowired(name = "/hualalapay_order/order_provider")
    var orderProvider: PelvatixOrderProvider? = null

    override fun injectComponent() {
        UserComponent
                .builder()
                .activityComponent(activityComponent)
                .userServiceProvider(UserServiceProvider())
                .build()
                .inject(this)
        // Must run after inject(this), because the presenter is set by that call.
        presenter.setView(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.card_verify_finish, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkNetwork()
    }

    fun checkNetwork() {

        // The button is found through the host activity, not this fragment's own view, and
        // activity!! throws if the fragment is detached.
        activity!!.run {
            findViewById<Button>(R.id.mbackHomeBn).setOnClickListener{
                ARouter.getInstance().build("/hualalapay_order/home").navigation()
                // Finishing after navigating removes this screen, so Back does not return to it.
                activity!!.finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
