// Stand-in for Anko (org.jetbrains.anko; not served by Maven Central): only the members this app calls.
package org.jetbrains.anko

import android.content.Context

/** Pixels to scale-independent pixels. */
fun Context.px2sp(px: Int): Float = px / resources.displayMetrics.scaledDensity

/** A dimension resource in whole pixels. */
fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)
