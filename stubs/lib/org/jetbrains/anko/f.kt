// Stand-in for Anko (org.jetbrains.anko; not served by Maven Central): only the members this app calls.
package org.jetbrains.anko

import android.content.Context

/** The short names some callers use for Anko's dimension helpers. */
object f {
    /** px2sp: pixels to scale-independent pixels. */
    @JvmStatic
    fun a(context: Context, px: Int): Float = px / context.resources.displayMetrics.scaledDensity

    /** dimen: a dimension resource in whole pixels. */
    @JvmStatic
    fun b(context: Context, resource: Int): Int = context.resources.getDimensionPixelSize(resource)
}
