/*
 * Tag click listener for income tags that reports every click on any position as consumed.
 */
package com.pelvatix.order.ui.fragment

import android.view.View
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

object IncomeTagClickAcceptAll: TagFlowLayout.OnTagClickListener {

    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        return true;
    }
}
