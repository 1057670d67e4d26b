/*
 * Shows a choice screen whose two entries open the add-dishes and add-package screens through
 * ARouter. initView injects the presenter through Dagger and attaches this activity to it, and
 * onCreate sets the layout and binds the click listeners.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseTakePhotoActivity
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.OrderStatusPresenter
import com.pelvatix.order.presenter.view.NoticeView
import kotlinx.android.synthetic.main.activity_dishes_classify.*

@Route(path = "/hualalapay_order/dishes_type")
class DishesClassifyActivity : BaseTakePhotoActivity<OrderStatusPresenter>(), NoticeView {


    // Injection must come before attachView, since it is what fills the presenter field.
    override fun initView() {
        DaggerOrderComponent
                .builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dishes_classify)
        initActivityComponent()
    }

    private fun initActivityComponent() {
        mDishesLL.setOnClickListener(AddDishesClickListener)
        mPackageLL.setOnClickListener(AddPackageClickListener)
    }

    // Stateless objects, so one listener instance is shared and holds no reference to the
    // activity.
    private object AddDishesClickListener : View.OnClickListener {
        override fun onClick(pV: View?) {
            ARouter.getInstance().build("/hualalapay_order/add_dishes").navigation()
        }
    }

    private object AddPackageClickListener : View.OnClickListener {
        override fun onClick(pV: View?) {
            ARouter.getInstance().build("/hualalapay_order/add_package").navigation()
        }
    }
}
