/*
 * Dismisses, on a view click, the bottom dialog held in a shared reference.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.pelvatix.base.widgets.BottomButtonDialog
import kotlin.jvm.internal.Ref

internal class DismissDialogClickListener(private val dialog:Ref.ObjectRef<BottomButtonDialog?>) :View.OnClickListener{
    override fun onClick(v: View?) {
        // The reference is read at click time, and null means no dialog is dismissed.
        dialog.element?.dismiss()
    }
}
