package com.pelvatix.user.ui.fragment

import android.view.KeyEvent
import android.widget.TextView

 internal object SettleAccountEditorActionF:TextView.OnEditorActionListener{
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returns true only for an Enter key event; a null event returns false.
        return event?.keyCode == KeyEvent.KEYCODE_ENTER
    }

}
