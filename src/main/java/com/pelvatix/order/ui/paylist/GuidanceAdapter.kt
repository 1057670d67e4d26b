/*
 * Shows one status label per integer code in the list. The code chooses the label's text, text
 * color and background drawable, and whether the mRight arrow image is shown. Code 0 uses
 * un_report_bg and hides the arrow. Codes 2, 3, 4 and 6 use reported_white_bg and show the arrow.
 * There is no fallback branch, so the rows rely on the list containing only these five codes.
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

/*按状态码显示状态标签*/
class GuidanceAdapter(mContext: Context, datas: MutableList<Int>, layoutId: Int) :
        CommonAdapter<Int>(mContext, datas, layoutId) {

    @SuppressLint("ResourceAsColor")
    override fun convert(holder: ViewHolder, i: Int) {
        // Any other code, such as 1 or 5, matches no branch. A recycled row then keeps the text,
        // background and arrow visibility left from the item it showed before.
        if (i == 0) {
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).text = ""
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).setBackgroundResource(R.drawable.un_report_bg)
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).setTextColor(Color.parseColor(""))
            holder.convertView.findViewById<ImageView>(R.id.mRight).visibility = View.GONE
        } else if (i == 2) {
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).text = ""
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).setBackgroundResource(R.drawable.reported_white_bg)
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).setTextColor(Color.parseColor(""))
            holder.convertView.findViewById<ImageView>(R.id.mRight).visibility = View.VISIBLE
        } else if (i == 3) {
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).text = ""
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).setBackgroundResource(R.drawable.reported_white_bg)
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).setTextColor(Color.parseColor(""))
            holder.convertView.findViewById<ImageView>(R.id.mRight).visibility = View.VISIBLE
        } else if (i == 6) {
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).text = ""
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).setBackgroundResource(R.drawable.reported_white_bg)
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).setTextColor(Color.parseColor(""))
            holder.convertView.findViewById<ImageView>(R.id.mRight).visibility = View.VISIBLE
        } else if (i == 4) {
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).text = ""
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).setBackgroundResource(R.drawable.reported_white_bg)
            holder.convertView.findViewById<TextView>(R.id.mReportStatus).setTextColor(Color.parseColor(""))
            holder.convertView.findViewById<ImageView>(R.id.mRight).visibility = View.VISIBLE
        }
    }


}
