/*
 * Binds each BankParams item to a row by writing its bank name into mBankNameTv. CommonAdapter
 * supplies the rows from the layout id and data list. A null bankName skips the assignment.
 */
package com.pelvatix.user.ui.adapter2

import android.content.Context
import android.widget.TextView
import com.pelvatix.base.ui.adapter.CommonAdapter
import com.pelvatix.base.ui.adapter.ViewHolder
import com.pelvatix.user.R
import com.pelvatix.user.data.protocol.response.BankParamsResponse

class BankNameAdapter(mContext: Context, datas: List<BankParamsResponse.BankParams>, layoutId: Int) : CommonAdapter<BankParamsResponse.BankParams>(mContext, datas, layoutId) {
    override fun convert(holder: ViewHolder, t: BankParamsResponse.BankParams) {
        t.bankName?.let {
            holder.convertView.findViewById<TextView>(R.id.mBankNameTv).text = t.bankName
        }

    }
}
