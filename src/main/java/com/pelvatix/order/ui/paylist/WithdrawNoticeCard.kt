/*
 * Fills a notice card's title and body from a WithdrawNoticeNew and indents each paragraph of the
 * body.
 */
package com.pelvatix.order.ui.paylist

import android.view.View
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.order.R
import com.pelvatix.provider.common.data.WithdrawNoticeNew

class WithdrawNoticeCard constructor(private val withdrawNotice: WithdrawNoticeNew): CardProvider<WithdrawNoticeCard>() {

    override fun render(view: View, card: Card) {
        super.render(view, card)

        withdrawNotice?.run {
            this.festivalTitle?.let { view.findViewById<TextView>(R.id.mPutForwardtitleTv).text = it }

            // Each line gets two full-width spaces as a leading indent, and multi-line text also
            // gets a newline after every line, so "a\nb" becomes indent, a, newline, indent, b,
            // newline. A null title or content leaves that TextView unchanged.
            this.festivalContent?.let {
                if(it.contains("\n")){
                    var temp = StringBuilder()
                    val content = it.split("\n")
                    content.forEach {
                        temp.append("　　"+it+"\n")
                    }
                    view.findViewById<TextView>(R.id.mPutForwardContentTv).text = temp.toString()
                }else{
                    view.findViewById<TextView>(R.id.mPutForwardContentTv).text = "　　"+it
                }
            }
        }

    }

}
