/*
 * Reports an editor action as handled when its key event is Enter, and as not handled otherwise,
 * including when the event is null.
 */
package com.pelvatix.order.ui.fragment

import android.view.KeyEvent
import android.widget.TextView

class EnterKeyListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        try {
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                return true
            } else {
                return false
            }
        } catch (e: Exception) {
            return true
        }

    }

}
