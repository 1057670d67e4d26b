/*
 * The per-row holder for `CommonAdapter`. The constructor inflates the layout and stores the
 * holder in the row's tag, and `getHolder` reuses that tag for recycled rows, updating only the
 * position.
 */
package com.pelvatix.base.ui.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ViewHolder(private val mContext: Context, parent: ViewGroup, private val layoutId: Int, private var position: Int) {

    val itemView: View

    private val views: SparseArray<View> = SparseArray()

    // the name the adapters use for itemView
    val convertView: View
        get() = itemView

    init {
        // `attachToRoot` is false because the list view adds the returned row itself.
        this.itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false)
        itemView.tag = this
    }


    companion object {

        fun getHolder(context: Context, view: View?, parent: ViewGroup, layoutId: Int, position: Int): ViewHolder {
            if (view == null) {
                return ViewHolder(context, parent, layoutId, position)
            } else {
                // Relies on every recycled view having been made by this class, so its tag is a
                // `ViewHolder`.
                val holder = view!!.tag as ViewHolder
                holder.position = position
                return holder


            }
        }


    }


}
