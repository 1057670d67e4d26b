/*
 * Shows key and value pairs, one per row. CommonAdapter calls convert for each ItemMap, and
 * convert writes its key and value into the two text views of the layout passed in.
 */
package com.pelvatix.user.ui.adapter

import android.content.Context
import android.widget.TextView
import com.pelvatix.base.ui.adapter.CommonAdapter
import com.pelvatix.base.ui.adapter.ViewHolder
import com.pelvatix.user.R
import com.pelvatix.user.data.protocol.response.ItemMap

/**
 * 键值信息展示
 */
class InfoItemAdapter(mContext: Context,
                             datas: List<ItemMap>,
                             layoutId: Int) : CommonAdapter<ItemMap>(mContext, datas, layoutId) {

    override fun convert(holder: ViewHolder, itemMap: ItemMap) {
        // The row layout must contain both mItemKeyTv and mItemValueTv, since each is looked up by
        // id on every bind.
        holder.convertView.findViewById<TextView>(R.id.mItemKeyTv).run { this.text=itemMap.key }
        holder.convertView.findViewById<TextView>(R.id.mItemValueTv).run { this.text=itemMap.value }
    }

}
