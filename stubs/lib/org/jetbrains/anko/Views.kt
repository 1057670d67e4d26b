// Stand-in for Anko (org.jetbrains.anko; not served by Maven Central): only the members this app calls.
package org.jetbrains.anko

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** The view with this id; throws when the content has none. */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : View> Activity.find(id: Int): T =
    findViewById<View>(id) as? T ?: throw IllegalArgumentException("no ${T::class.java.simpleName} with id $id")

/** The view with this id in the dialog; throws when it has none. */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : View> Dialog.find(id: Int): T =
    findViewById<View>(id) as? T ?: throw IllegalArgumentException("no ${T::class.java.simpleName} with id $id")

/**
 * Readable here. Anko gives textColor, backgroundColor and imageBitmap no getter, so reading them
 * there throws.
 */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/** The colour of a plain colour background (0 for any other background). */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

var ImageView.imageBitmap: Bitmap?
    get() = (drawable as? BitmapDrawable)?.bitmap
    set(value) = setImageBitmap(value)
