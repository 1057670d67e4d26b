// Stand-in for Anko (org.jetbrains.anko; not served by Maven Central): only the members this app calls.
package org.jetbrains.anko

import android.widget.TextView

/** The short name some callers use for the textColor property. */
object g {
    /** Same as `textView.textColor = color`. */
    @JvmStatic
    fun a(textView: TextView, color: Int) {
        textView.textColor = color
    }
}
