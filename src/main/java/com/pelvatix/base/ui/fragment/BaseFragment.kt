/*
 * Base fragment that, on creation, injects routed fields through ARouter, records the concrete
 * class's simple name and hands any arguments bundle to an overridable hook; resume and pause are
 * reported to the analytics agent for the host activity.
 */
package com.pelvatix.base.ui.fragment

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.trello.rxlifecycle2.components.support.RxFragment
import com.umeng.analytics.MobclickAgent

open class BaseFragment : RxFragment() {

    private var simpleName: String? = null

    protected open fun setSimpleName(simpleName: String?) {
        this.simpleName = simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before handleArguments, so a subclass's hook already sees routed fields.
        ARouter.getInstance().inject(this)
        setSimpleName(this::class.simpleName)
        arguments?.let {
            handleArguments(it)
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(activity)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(activity)
    }

    // Fragment's own require* come with support library 27.1; the screens call them
    fun requireActivity(): FragmentActivity = activity!!

    /**
     * Throws NullPointerException before onCreateView has returned a view or after that view is
     * destroyed.
     */
    fun requireView(): View = view!!

    protected open fun handleArguments(bundle: Bundle?) {

    }
}
