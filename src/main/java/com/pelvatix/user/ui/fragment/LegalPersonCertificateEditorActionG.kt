package com.pelvatix.user.ui.fragment

import android.view.KeyEvent
import android.widget.TextView

internal object LegalPersonCertificateEditorActionG:TextView.OnEditorActionListener{
    /**
     * Returns true only for an Enter key event; a null event returns false.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        //键盘done事件处理
        return event?.keyCode == KeyEvent.KEYCODE_ENTER
    }
}
