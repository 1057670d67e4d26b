// Stand-in for Anko (org.jetbrains.anko; not served by Maven Central): only the members this app calls.
package org.jetbrains.anko.support.v4

import android.support.v4.app.Fragment
import android.widget.Toast

/** Shows the toast with the fragment's activity; null when the fragment is not attached. */
fun Fragment.toast(message: CharSequence): Toast? =
    activity?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).apply { show() } }

fun Fragment.toast(message: Int): Toast? =
    activity?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).apply { show() } }
