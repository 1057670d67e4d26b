package com.pelvatix.order.ui.activity

import android.view.View
import com.pelvatix.base.widgets.BottomButtonDialog

internal class DialogDismissListener(private val dialog: () -> BottomButtonDialog?) : View.OnClickListener {
    override fun onClick(view: View?) {
        // the dialog is looked up on each click, it may be assigned after this listener is created
        dialog()?.dismiss()
    }

}
