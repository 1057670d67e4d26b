/*
 * A base fragment for MVP screens that builds a Dagger activity component, has the subclass inject
 * its presenter, and holds back data loading until the fragment is both visible and has a view.
 * onCreate passes any arguments to handleArguments. onCreateView then builds the view with
 * createView, builds the component, calls injectComponent, creates the loading dialog, and may
 * call lazyLoad. setUserVisibleHint records visibility and, once a view exists, calls lazyLoad
 * again. The BaseView callbacks show the dialog or a toast.
 */
package com.kotlin.base.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.di.component.ActivityComponent
import com.pelvatix.base.di.component.DaggerActivityComponent
import com.pelvatix.base.di.module.ActivityModule
import com.pelvatix.base.di.module.LifecycleModule
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.mvp.BaseView
import com.pelvatix.base.ui.fragment.BaseFragment
import com.kotlin.base.widgets.LoadingDialog2
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import javax.inject.Inject

abstract class BaseMvpFragment<T : BasePresenter<*>> : BaseFragment(), BaseView {

    private lateinit var mLoadingDialog: LoadingDialog2
    /**
     * The last value passed to setUserVisibleHint, read again when the view is created.
     */
    private var userVisible: Boolean = false

    lateinit var mPresenter: T
        @Inject set
    lateinit var mActivityComponent: ActivityComponent

    // the names the screens use for mPresenter and mActivityComponent
    var presenter: T
        get() = mPresenter
        set(value) { mPresenter = value }
    val activityComponent
        @JvmName("activityComponent") get() = mActivityComponent
    fun getActivityComponent() = mActivityComponent

    private var lazyLoadEnabled: Boolean = true
    /**
     * Stays null until onCreateView, and setUserVisibleHint uses that null to skip lazyLoad.
     */
    private var rootView: View? = null

    protected abstract fun injectComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { handleArguments(it) }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = createView(inflater, container, savedInstanceState)

        checkNetwork()
        // The component is assigned just above, so a subclass that injects through
        // mActivityComponent here finds it set.
        injectComponent()
        mLoadingDialog = LoadingDialog2.create(context!!)
        // This handles a visibility hint that arrived before the view existed. For example,
        // setUserVisibleHint(true) first stores true and returns, and then this line calls
        // lazyLoad(true).
        if (userVisible && lazyLoadEnabled) {
            lazyLoad(true)
        }
        return rootView
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.userVisible = isVisibleToUser
        if (rootView == null) return
        // This runs on every hint change once the view exists, passing false when the fragment is
        // hidden, so subclasses must check the flag.
        lazyLoad( userVisible && lazyLoadEnabled)
    }

    // Builds the activity component used for dependency injection
    private fun checkNetwork() {
        mActivityComponent = DaggerActivityComponent.builder()
                .appComponent((activity!!.application as BaseApplication).appComponent)
                .activityModule(ActivityModule(activity!!))
                .lifecycleModule(LifecycleModule(this as LifecycleProvider<FragmentEvent>))
                .build()
    }


    /**
     * If this is called before onCreateView, the lateinit dialog throws, and the catch only prints
     * the trace.
     */
    override fun showLoading(state: String) {
        try {
            activity?.let {
                if (!it.isFinishing) mLoadingDialog.show(state)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun hideLoading() {
        try {
            activity?.let {
                if (!it.isDestroyed) mLoadingDialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showToast(error: String) {
        Toast.makeText(requireActivity(), error, Toast.LENGTH_SHORT).show()
    }


    protected open fun lazyLoad(userVisible: Boolean) {

    }


    protected abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
