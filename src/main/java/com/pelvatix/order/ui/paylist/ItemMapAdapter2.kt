/*
 * Binds each ItemMap to a row, writing its key and value into two text views and hiding the
 * right-side icon only on the row whose key equals the version-number string resource.
 */
package com.pelvatix.order.ui.paylist

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pelvatix.base.ui.adapter.CommonAdapter
import com.pelvatix.base.ui.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.ItemMap

class ItemMapAdapter2(mContext: Context, datas: MutableList<ItemMap>, layoutId: Int)
    : CommonAdapter<ItemMap>(mContext, datas, layoutId) {

    override fun convert(holder: ViewHolder, itemMap: ItemMap) {
        holder.let {
            it.convertView.findViewById<TextView>(R.id.mItemKeyTv).text = itemMap.key
            it.convertView.findViewById<TextView>(R.id.mItemValueTv).text = itemMap.value
            //版本号条目不显示右侧图标
            if (itemMap.key == mContext.getString(R.string.tv_version_number)) {
                // The key must match the localized resource text exactly for the icon to be
                // hidden. Visibility is set in both branches because the row view may still carry
                // a value set by an earlier call.
                it.convertView.findViewById<ImageView>(R.id.mRightIv).visibility = View.GONE
            } else {
                it.convertView.findViewById<ImageView>(R.id.mRightIv).visibility = View.VISIBLE
            }
        }
    }
}
