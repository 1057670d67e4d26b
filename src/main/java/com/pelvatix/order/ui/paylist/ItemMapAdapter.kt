/*
 * Binds each ItemMap into a row by writing its key and value into two text views. Unlike
 * DetailListAdapter, it adds no click handling or styling.
 */
package com.pelvatix.order.ui.paylist

import android.content.Context
import android.widget.TextView
import com.pelvatix.base.ui.adapter.CommonAdapter
import com.pelvatix.base.ui.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.ItemMap

class ItemMapAdapter(mContext: Context, datas: MutableList<ItemMap>, layoutId: Int) :
        CommonAdapter<ItemMap>(mContext, datas, layoutId) {
    override fun convert(holder: ViewHolder, itemMap: ItemMap) {
        holder.convertView.findViewById<TextView>(R.id.mItemKeyTv).text = itemMap.key
        holder.convertView.findViewById<TextView>(R.id.mItemValueTv).text = itemMap.value
    }

}
