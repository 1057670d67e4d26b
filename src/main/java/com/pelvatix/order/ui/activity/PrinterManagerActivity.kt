/*
 * Printer management menu with two entries: one opens the print-settings list route and the other
 * opens the printer list route. Routing happens through ARouter paths that match the @Route values
 * declared on PrinterSetActivity and PrinterListActivity. The presenter is injected and attached
 * to this view in initView, but no presenter method is called in this file.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.TakeawayPrinterPresenter
import com.pelvatix.order.presenter.view.PrinterManagerView

import kotlinx.android.synthetic.main.activity_printer_manager.*

/**
 * 打印机管理主界面
 */
@Route(path = "/hualalapay_order/printer_manager")
class PrinterManagerActivity : BaseMvpActivity<TakeawayPrinterPresenter>(), PrinterManagerView{

    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printer_manager)

        // Listeners are attached after setContentView, because the synthetic views mSetItemLl and
        // mPrinterItemLl exist only once the layout is inflated.
        initActivityComponent()
    }

    private fun initActivityComponent(){

        //打印设置
        mSetItemLl.setOnClickListener(SetItemClickListener)

        //打印机列表
        mPrinterItemLl.setOnClickListener(PrinterListClickListener)

    }

    /**
     * 打印设置
     */
    object SetItemClickListener: View.OnClickListener{

        /**
         * Target route is "/hualalapay_order/printer_set_list", which PrinterSetActivity declares.
         */
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/hualalapay_order/printer_set_list")
                    .navigation()
        }
    }

    /**
     * 打印机列表
     */
    object PrinterListClickListener:View.OnClickListener{

        /**
         * Target route is "/hualalapay_order/printer_list", which PrinterListActivity declares.
         */
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/hualalapay_order/printer_list")
                    .navigation()
        }
    }
}
