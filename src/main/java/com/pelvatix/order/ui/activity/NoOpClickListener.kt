/*
 * A single shared dialog button listener that ignores every click.
 */
package com.pelvatix.order.ui.activity

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }

}
