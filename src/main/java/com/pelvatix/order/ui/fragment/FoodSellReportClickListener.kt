/*
 * Shared click listener that opens the food sales report route through ARouter, ignoring the
 * clicked view.
 */
package com.pelvatix.order.ui.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

//菜品销量报表
object FoodSellReportClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/hualalapay_order/food_sell_report").navigation()
    }
}
