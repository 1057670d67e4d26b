package com.pelvatix.order.ui.activity

import android.content.DialogInterface

/**
 * Dialog button listener that does nothing.
 */
object NoOpDialogListener:DialogInterface.OnClickListener{

    /**
     * Use it where a dialog button needs a listener but must do nothing beyond the dialog's own
     * handling.
     */
    override fun onClick(di: DialogInterface, i: Int) {

    }
}
