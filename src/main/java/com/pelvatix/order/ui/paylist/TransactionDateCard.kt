/*
 * Renders a transaction date picker card with an optional divider line above a tag flow layout.
 * render sizes or hides the divider from lineHeight in dp. It then sets up the TagFlowLayout with
 * the selection limit, the adapter and any stored listeners. Finally it restores the selected tag
 * from filteringAccount.selectTransactionDateIndex. Listeners are only attached inside render, so
 * they must be set before the card is rendered.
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

/**
 * 选择交易日期
 */
class TransactionDateCard<T>(private val lineHeight: Float,
                             private val maxSelectCount: Int,
                             private val tagAdapter: TagAdapter<T>,
                             private var filteringAccount: FilteringAccount)
    : CardProvider<TransactionDateCard<T>>() {

    /**
     * Kept until render, which attaches it to the flow layout if it is non-null.
     */
    private var onTagClickListener: TagFlowLayout.OnTagClickListener? = null
    private var onSelectListener: TagFlowLayout.OnSelectListener? = null

    override fun render(view: View, card: Card) {
        super.render(view, card)
        view.findViewById<TextView>(R.id.mSegmentingLineTv)?.let {

            // A lineHeight of zero or less hides the divider entirely.
            if (lineHeight <= 0) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                // The cast requires the divider's parent to be a LinearLayout, otherwise it throws
                // ClassCastException.
                val params = it.layoutParams as LinearLayout.LayoutParams
                // The dp value is converted to pixels and truncated, so 1.5dp at density 1.0 gives
                // 1px.
                params.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineHeight, context.resources.displayMetrics).toInt()
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = params
            }
        }

        view.findViewById<TagFlowLayout>(R.id.mTagFlowLayout)?.let {
            // The limit is applied before the adapter is assigned.
            it.setMaxSelectCount(maxSelectCount)
            it.adapter = tagAdapter
            //item 点击事件
            onTagClickListener?.let { listener ->
                it.setOnTagClickListener(listener)
            }
            onSelectListener?.let { listener ->
                it.setOnSelectListener(listener)
            }
        }

        if (tagAdapter != null && filteringAccount != null) {
            if (filteringAccount.selectTransactionDateIndex != null) {
                // Exactly one tag is marked as selected, namely the stored index.
                tagAdapter.setSelectedList(*intArrayOf(filteringAccount.selectTransactionDateIndex!!))
            } else {
                // The explicit Set<Int>? cast picks the set overload instead of the vararg one, so
                // a null set is passed.
                tagAdapter.setSelectedList(null as Set<Int>?)
            }
        }
    }

    /**
     * item 点击事件
     */
    fun setOnTagClickListener(listener: TagFlowLayout.OnTagClickListener): TransactionDateCard<T> {
        // Returns the card itself for chaining, and the listener only takes effect on the next
        // render.
        this.onTagClickListener = listener
        return this
    }

}
