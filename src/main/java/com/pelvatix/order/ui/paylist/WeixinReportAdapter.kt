/*
 * Renders each row's report status from an integer code, choosing the label text, text colour,
 * background and whether the right arrow shows.
 */
package com.pelvatix.order.ui.paylist

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvatix.base.ui.adapter.CommonAdapter
import com.pelvatix.base.ui.adapter.ViewHolder
import com.pelvatix.order.R

class WeixinReportAdapter(mContext : Context, datas : List<Int>, layoutId : Int)
    :CommonAdapter<Int>(mContext, datas, layoutId){

    /**
     * There are three cases: 40 gives green text on reported_white_bg, 30 gives orange text on
     * un_report_bg, and every other code, including unknown ones, gives orange text on
     * reported_white_bg with the arrow visible. Each branch sets all four properties, so a reused
     * convertView carries nothing over from its previous status. In the first two cases the arrow
     * is hidden.
     */
    @SuppressLint("ResourceAsColor")
    override fun convert(holder: ViewHolder, repStatus : Int){
        if (repStatus == 40) {
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).text = "已报备"
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).setTextColor(Color.parseColor("#30A47F"))
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).setBackgroundResource(R.drawable.reported_white_bg)
            holder.convertView.findViewById<ImageView>(R.id.mRight).visibility = View.GONE
        } else if (repStatus == 30) {
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).text = "去报备"
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).setTextColor(Color.parseColor("#FF9B2A"))
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).setBackgroundResource(R.drawable.un_report_bg)
            holder.convertView.findViewById<ImageView>(R.id.mRight).visibility = View.GONE
        }else {
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).text = "报备中"
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).setBackgroundResource(R.drawable.reported_white_bg)
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).setTextColor(Color.parseColor("#FF9B2A"))
            holder.convertView.findViewById<ImageView>(R.id.mRight).visibility = View.VISIBLE
        }
    }
}
