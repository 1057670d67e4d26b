package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the add-area screen with no area_info extra, unlike a row tap in the list, which passes
 * one.
 * Stateless, so one shared instance serves every click.
 */
object AddAreaClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/hualalapay_order/add_area").navigation()
    }

}
