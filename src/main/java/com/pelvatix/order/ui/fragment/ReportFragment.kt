/*
 * Report screen whose three buttons, mFoodSellNumBn, mAccountListBn and mTotalBusinessBn, open
 * their routes through the singleton listeners in this package. Dagger injects the presenter, and
 * the fragment then attaches itself as the presenter's view. After the view is created, the
 * buttons get their listeners. When onComplete runs, the fragment applies a transparent status bar
 * and calls refreshData.
 */
package com.pelvatix.order.ui.fragment

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.githang.statusbar.StatusBarCompat
import com.pelvatix.base.utils.statusbar.StatusBarUtils
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.OrderTypePresenter
import com.pelvatix.order.presenter.view.OrderTypeView
import com.pelvatix.provider.common.callback.ActionCallback
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.kotlin.base.ui.fragment.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_report_xb.*
import kotlin.jvm.JvmField

class ReportFragment : BaseMvpFragment<OrderTypePresenter>(), OrderTypeView, ActionCallback {

    @JvmField
    @Autowired(name = "/hualalapay_order/order_provider")
    var orderProvider: PelvatixOrderProvider? = null

    override fun injectComponent() {
        // Injection must come first, because the presenter used on the next line is set by it.
        DaggerOrderComponent.builder().activityComponent(activityComponent)
            .orderServiceProvider(OrderServiceProvider()).build().inject(this)
        presenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()

    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_report_xb, parent, false)
    }

    /**
     * Called through ActionCallback, this applies the status bar setup again and then refreshes.
     */
    override fun onComplete() {
        checkNetwork()
        refreshData()
    }

    private fun initClickListeners() {
        mFoodSellNumBn.setOnClickListener(FoodSellReportClickListener)
        mAccountListBn.setOnClickListener(ReportClickListener)
        mTotalBusinessBn.setOnClickListener(TotalBusinessClickListener)
    }

    /**
     * 设置透明沉浸式状态栏
     */
    fun checkNetwork() {
        try {
            // activity!! and context!! throw when the fragment is detached, and the catch below
            // only prints the error.
            StatusBarCompat.setTranslucent(activity!!.window, true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = activity!!.window
                // A transparent statusBarColor only takes effect when the window draws the system
                // bar backgrounds and the translucent status flag is cleared.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
                // These flags lay the content out under the status bar, so the layout itself has
                // to leave room for it.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                StatusBarUtils.setLightStatusBar(context!!, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
