/*
 * Empty dialog click handler shared as one object; clicking runs nothing.
 */
package com.pelvatix.order.ui.activity

import android.content.DialogInterface

 internal object CancelClickListener:DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }


}
