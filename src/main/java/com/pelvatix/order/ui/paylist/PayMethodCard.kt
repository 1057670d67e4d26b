/*
 * Renders a card holding an optional divider and a TagFlowLayout of payment-method tags, then
 * restores which tags are selected from a FilteringAccount. The divider height comes from
 * paddingDp, and the flow layout receives the selection cap, the adapter and any stored listener.
 * The saved selection is a run of digit characters mapped onto tag indices. Only listeners stored
 * before render() runs are applied.
 */
package com.pelvatix.order.ui.paylist

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.order.R
import com.pelvatix.provider.common.data.FilteringAccount
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class PayMethodCard<T> constructor(
            private val paddingDp: Float,
            private val maxSelectCount: Int,
            private val tagAdapter: TagAdapter<T>,
            private var filteringAccount: FilteringAccount) :
        CardProvider<PayMethodCard<T>>() {

    /**
     * Stays null until a listener is stored, and render() forwards only non-null listeners to the
     * flow layout.
     */
    private var selectListener: TagFlowLayout.OnSelectListener? = null
    private var tagClickListener: TagFlowLayout.OnTagClickListener? = null

    override fun render(view: View, card: Card) {
        super.render(view, card)
        if (view.findViewById<TextView>(R.id.mSegmentingLineTv) != null) {
            if (paddingDp <= 0) {
                view.findViewById<TextView>(R.id.mSegmentingLineTv).visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.mSegmentingLineTv).visibility = View.VISIBLE
                val lp = view.findViewById<TextView>(R.id.mSegmentingLineTv).layoutParams as LinearLayout.LayoutParams
                // Converts dp to pixels and truncates the result: 8dp at density 2.0 gives 16px,
                // while 0.5dp at density 1.5 gives 0.75 and becomes 0, a line with no height.
                lp.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, context.resources.displayMetrics).toInt()
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                view.findViewById<TextView>(R.id.mSegmentingLineTv).layoutParams = lp
            }
        }

        val flowLayout = view.findViewById<TagFlowLayout>(R.id.mTagFlowLayout)
        flowLayout?.run {
            setMaxSelectCount(maxSelectCount)
            adapter = tagAdapter
            tagClickListener?.let { setOnTagClickListener(it) }
            selectListener?.let { setOnSelectListener(it)  }
        }

        if (tagAdapter != null && filteringAccount != null) {
            if(filteringAccount.selectPaymethodIndex != null){
                val set = HashSet<Int>()
                // Each character is checked on its own and only '0' to '3' are kept, so "130"
                // yields {0,1,3}, "19" yields {1}, and repeated digits collapse in the set.
                for (k in filteringAccount.selectPaymethodIndex!!){
                    if(k == '0'){
                        set.add(0)
                    }

                    if (k == '1'){
                        set.add(1)
                    }

                    if (k == '2'){
                        set.add(2)
                    }

                    if ( k == '3'){
                        set.add(3)
                    }
                }
                // An empty selectPaymethodIndex gives an empty set here, which clears any earlier
                // selection.
                tagAdapter.setSelectedList(set)
            }
        }
    }




    /**
     * The listener is applied only inside render(), so set it before the card is bound.
     */
    fun setSelectListener(listener: TagFlowLayout.OnSelectListener): PayMethodCard<T> {
        selectListener = listener
        return this@PayMethodCard
    }

}
