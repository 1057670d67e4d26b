/*
 * A `ListView` adapter over a list and a single row layout: `getView` gets a new or recycled
 * `ViewHolder` for the row, then the subclass's `convert` binds the item to it.
 */
package com.pelvatix.base.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * Assigning a new `datas` list does not refresh the list view; `notifyDataSetChanged` must follow.
 */
abstract class CommonAdapter<T>(protected val mContext: Context, var datas: List<T>, private val layoutId: Int) : BaseAdapter() {

    private var inflater: LayoutInflater = LayoutInflater.from(mContext)


    override fun getCount(): Int {
        return datas.size
    }

    override fun getItem(position: Int): T {
        return datas[position]
    }

    /**
     * Ids are positions, so an item's id changes whenever items shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {


        val holder = ViewHolder.getHolder(mContext, convertView, parent, layoutId, position)


        convert(holder, getItem(position))


        return holder.itemView
    }

    abstract fun convert(holder: ViewHolder, t: T)
}
