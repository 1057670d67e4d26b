/*
 * Binds ItemMap rows that pair a text key with an image. The key goes into mItemKeyTv, and a
 * non-empty value is loaded into mItemValueIv either as given or with a fixed prefix placed before
 * it. Tapping the image posts a Message to the supplied Handler, so whoever owns that Handler
 * decides what the tap does.
 */
package com.pelvatix.user.ui.adapter

import android.content.Context
import android.os.Handler
import android.os.Message
import android.widget.ImageView
import android.widget.TextView
import com.pelvatix.base.ui.adapter.CommonAdapter
import com.pelvatix.base.ui.adapter.ViewHolder
import com.pelvatix.user.R
import com.pelvatix.user.data.protocol.response.ItemMap
import com.kotlin.base.util.ImageLoader

/**
 * 图片条目，点击图片通过Handler发送图片地址
 */
class PicItemAdapter(mContext: Context,
                     datas: List<ItemMap>,
                     layoutId: Int, val handler: Handler) : CommonAdapter<ItemMap>(mContext, datas, layoutId) {
    override fun convert(holder: ViewHolder, itemMap: ItemMap) {
        holder.convertView.findViewById<TextView>(R.id.mItemKeyTv).run {
            this.text = itemMap.key
        }
        // A null or empty value skips image loading entirely.
        itemMap.value?.let { value ->
            if (value.isNotEmpty()) {
                holder.convertView.findViewById<ImageView>(R.id.mItemValueIv).run {
                    // The check ignores case, so a value starting with "HTTP" or "https" is loaded
                    // unchanged, and any other value is treated as a relative path.
                    if (value.startsWith("http", true))
                        ImageLoader.loadImage(mContext, value, this)
                    else ImageLoader.loadImage(mContext, "http://cdn.example/$value", this)
                }
            }
        }
        holder.convertView.findViewById<ImageView>(R.id.mItemValueIv).run {
            setOnClickListener {
                // The message carries what = 1 and the raw stored value, not the prefixed address,
                // and it is sent even when the value is null.
                val bundle = Message()
                bundle.obj = itemMap.value
                bundle.what = 1
                handler.sendMessage(bundle)
            }
        }
    }

}
