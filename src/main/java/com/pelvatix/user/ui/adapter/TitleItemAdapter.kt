/*
 * Shows a list of strings, writing each one into the mTitle text view of the given row layout.
 */
package com.pelvatix.user.ui.adapter

import android.content.Context
import android.widget.TextView
import com.pelvatix.base.ui.adapter.CommonAdapter
import com.pelvatix.base.ui.adapter.ViewHolder
import com.pelvatix.user.R

/**
 * 标题
 * @param mContext 上下文
 * @param title 标题列表
 * @param layoutId 布局
 *
 */
class TitleItemAdapter(mContext: Context,
                             title: List<String>,
                             layoutId: Int) : CommonAdapter<String>(mContext, title, layoutId) {

    /**
     * CommonAdapter calls this once for each row, and the row layout must contain mTitle.
     */
    override fun convert(holder: ViewHolder, title: String) {
        holder.convertView.findViewById<TextView>(R.id.mTitle).run { this.text=title }
    }

}
