/*
 * Shows a finish page inflated from card_xw_verify_finish and wires a button that routes to the
 * home path through ARouter and then closes the hosting activity. injectComponent builds the
 * Dagger user component, injects the fragment and attaches it as the StoreInfoPresenter's view.
 * createView inflates the layout, and onViewCreated then hooks up the button.
 */
package com.pelvatix.user.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.user.R
import com.pelvatix.user.inject.component.DaggerUserComponent
import com.pelvatix.user.di.UserServiceProvider
import com.pelvatix.user.presenter.StoreInfoPresenter
import com.pelvatix.user.presenter.view.SettingsView
import com.kotlin.base.ui.fragment.BaseMvpFragment

class XWVerifyFinishFragment : BaseMvpFragment<StoreInfoPresenter>(), SettingsView {


    override fun injectComponent() {
        DaggerUserComponent.builder()
                .activityComponent(getActivityComponent())
                .userServiceProvider(UserServiceProvider())
                .build()
                .inject(this)
        // Runs after inject(this), so the view is set on the presenter the component has just
        // supplied.
        mPresenter.view = this
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself. Attaching it here as well would give the view two parents.
        return inflater.inflate(R.layout.card_xw_verify_finish, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists, because the button lookup depends on the inflated layout.
        initViews()
    }


    fun initViews() {
        // The lookup goes through the activity, so it matches the id anywhere in the activity's
        // views, not only in this fragment's layout. activity!! throws if the fragment is not
        // attached.
        activity!!.findViewById<Button>(R.id.mXWbackHomeBn).setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/home").navigation()
            // Navigation starts first, and then the hosting activity is finished so this screen
            // does not stay behind the home screen.
            activity!!.finish()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
