/*
 * Binds each ItemMap key/value pair into a row and turns two kinds of value into links: the value
 * equal to oldOrder, and the value equal to the payment result's refundOrderKey when isRefund is
 * false. convert works out which case applies to the row and stores it in a local flag. It then
 * attaches a click listener that reads that flag. Both link cases navigate through ARouter to the
 * same account detail path, one passing the order info and the other the payment result.
 * Afterwards they close the hosting activity if mAccountDetailFlag is non-empty.
 */
package com.pelvatix.order.ui.paylist

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.adapter.CommonAdapter
import com.pelvatix.base.ui.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.ItemMap
import com.pelvatix.order.data.protocol.response.NewPayTerminal
import com.pelvatix.order.data.protocol.response.NewTradeListRes

/**
 * 账户明细键值列表，原订单号和退款单号可点击跳转
 */
class DetailListAdapter(mContext: Context, private val info: NewTradeListRes.PayOrderInfoList?, private val oldOrder: String,
                        private val isRefund: Boolean, private val result: NewPayTerminal.PayInfo,
                        datas: MutableList<ItemMap>, layoutId: Int, val mAccountDetailFlag: String?
, val activity:Activity?) : CommonAdapter<ItemMap>(mContext, datas, layoutId) {

    override fun convert(holder: ViewHolder, itemMap: ItemMap) {
        holder.convertView.findViewById<TextView>(R.id.mItemKeyTv).text = itemMap.key
        holder.convertView.findViewById<TextView>(R.id.mItemValueTv).text = itemMap.value
        var flag=""
        // The oldOrder match is checked first, so a value equal to both oldOrder and
        // refundOrderKey opens the original order, not the refund. An empty oldOrder never
        // matches, so blank values never become this link.
        if (!oldOrder.isEmpty() && oldOrder == itemMap.value) {
            flag="1"
            holder.convertView.findViewById<TextView>(R.id.mItemValueTv).setTextColor(Color.parseColor(""))
            holder.convertView.findViewById<TextView>(R.id.mItemValueTv).isEnabled =true
        }else if (!result?.refundOrderKey.isNullOrEmpty() && result?.refundOrderKey == itemMap.value && isRefund==false){
            flag="2"
            holder.convertView.findViewById<TextView>(R.id.mItemValueTv).setTextColor(Color.parseColor(""))
            holder.convertView.findViewById<TextView>(R.id.mItemValueTv).isEnabled =true
        }else{
            // Rows that are not links get selectable text so the value can be copied with a long
            // press. The listener below is still attached, but flag stays empty, so a tap has no
            // effect.
            holder.convertView.findViewById<TextView>(R.id.mItemValueTv).setTextColor(Color.parseColor(""))
            holder.convertView.findViewById<TextView>(R.id.mItemValueTv).isEnabled =true
            holder.convertView.findViewById<TextView>(R.id.mItemValueTv).isFocusable =true
            holder.convertView.findViewById<TextView>(R.id.mItemValueTv).isFocusableInTouchMode =true
            holder.convertView.findViewById<TextView>(R.id.mItemValueTv).isLongClickable =true
            holder.convertView.findViewById<TextView>(R.id.mItemValueTv).isClickable =true
            holder.convertView.findViewById<TextView>(R.id.mItemValueTv).setTextIsSelectable(true)/*设置内容为可选*/
        }

        // The listener is replaced on every bind, so a recycled view always acts on the flag of
        // the item it currently shows.
        holder.convertView.findViewById<TextView>(R.id.mItemValueTv).setOnClickListener {
            if(flag =="1"){
                // Without order info there is nothing to pass, so the tap is ignored and the
                // activity stays open.
                if (info != null) {
                    ARouter.getInstance().build("/hualalapay_order/accout_detail")
                            .withSerializable("pay_order_info",info)
                            .withString("flag", "")
                            .withString("originalOrder", "true")
                            .withString("account_detail_flag","accountDetailFlag")
                            .navigation()
                    // The current activity is finished only when mAccountDetailFlag is set;
                    // otherwise it remains under the opened detail screen.
                    if (!mAccountDetailFlag.isNullOrEmpty()) {
                        activity?.finish()
                    }
                }
            }else if (flag=="2"){
                // The refund link passes the whole payment result under PayTerminal and does not
                // depend on info.
                ARouter.getInstance().build("/hualalapay_order/accout_detail")
                        .withSerializable("PayTerminal",result)
                        .withString("account_detail_flag","accountDetailFlag")
                        .navigation()
                if (!mAccountDetailFlag.isNullOrEmpty()) {
                    activity?.finish()
                }
            }
        }

    }

}
