package com.pelvatix.order.ui.activity

import android.view.View
import com.pelvatix.base.widgets.BottomButtonDialog
import kotlin.jvm.internal.Ref

/**
 * Dismisses the dialog held by [dialogRef], if there is one.
 */
class DismissClickListener (private val dialogRef: Ref.ObjectRef<BottomButtonDialog?>) :
    View.OnClickListener {
    /**
     * Reads the ref at click time, so a dialog stored after this listener was made is still
     * dismissed. A null element does nothing.
     */
    override fun onClick(v: View?) {
        dialogRef.element?.dismiss()
    }

}
