/*
 * Consumes every Enter key event from a TextView, both press and release, whatever actionId is. It
 * returns false for anything else, so default handling runs.
 */
package com.pelvatix.user.ui.fragment

import android.view.KeyEvent
import android.widget.TextView

internal object EnterKeyListener1 : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // IME action buttons report a null event
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER)
            return true
        return false
    }
}
