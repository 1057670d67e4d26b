/*
 * Renders a bill-filter card: a divider, shown only for a positive height, followed by a tag flow
 * layout whose selection comes from the filter's statusIndex list. render handles the divider
 * first, then attaches the adapter, selection cap and any stored click listener, and last builds
 * the preselected index set for the adapter. Because render reads the listener fields, they must
 * be set before the card is rendered.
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
import com.pelvatix.order.data.protocol.response.FilteringBillDataList
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class StatusTagCard<T>(
        private val segmentLineHeight: Float,
        private val maxSelectCount: Int,
        private val tagAdapter: TagAdapter<T>,
        private var filteringTradingList: FilteringBillDataList
) : CardProvider<StatusTagCard<T>>() {


    private var tagClickListener: TagFlowLayout.OnTagClickListener? = null
    private var tagSelectListener: TagFlowLayout.OnSelectListener? = null

    override fun render(view: View, card: Card) {
        super.render(view, card)
        if (view.findViewById<TextView>(R.id.mSegmentingLineTv) != null) {
            // Non-positive heights remove the divider from layout with GONE.
            if (segmentLineHeight <= 0) {
                view.findViewById<TextView>(R.id.mSegmentingLineTv).visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.mSegmentingLineTv).visibility = View.VISIBLE
                val segmentLineLayout = view.findViewById<TextView>(R.id.mSegmentingLineTv).layoutParams as LinearLayout.LayoutParams
                val displayMetrics = context.resources.displayMetrics
                // The dp value is scaled by the screen density and cut to an int: 2 dp at density
                // 1.5 becomes 3 px.
                segmentLineLayout.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, segmentLineHeight,
                        displayMetrics).toInt()
                segmentLineLayout.width = ViewGroup.LayoutParams.MATCH_PARENT
                view.findViewById<TextView>(R.id.mSegmentingLineTv).layoutParams = segmentLineLayout
            }
        }

        val mFlowLayoutType = view.findViewById<TagFlowLayout>(R.id.mTagFlowLayout)
        mFlowLayoutType?.run {
            setMaxSelectCount(this@StatusTagCard.maxSelectCount)
            adapter = tagAdapter
            // When no listener is stored, nothing is set, so a listener the layout already had
            // stays in place.
            tagClickListener?.let { setOnTagClickListener(tagClickListener) }
            tagSelectListener?.let { setOnSelectListener(tagSelectListener) }
        }
        tagAdapter?.let {
            if (filteringTradingList == null) return
            // statusIndex entries are converted to Int and deduplicated, so [2, 2] selects only
            // position 2; a missing list clears the selection.
            val tempHashSet: HashSet<Int> = HashSet()
            if (filteringTradingList.statusIndex != null) {
                filteringTradingList.statusIndex?.forEach {
                    tempHashSet.add(it.toInt())
                }
            }
            tagAdapter.setSelectedList(tempHashSet)
        }
    }

    /**
     * Returns the card itself so the call can be chained; the listener reaches the layout only
     * through render.
     */
    fun setTagClickListener(listener: TagFlowLayout.OnTagClickListener): StatusTagCard<T> {
        this.tagClickListener = listener
        return this
    }
}
