/*
 * Renders a bill-filter card that shows an optional divider and a tag flow layout preselected from
 * the filter's type list. render sets divider visibility and height from segmentLineHeight,
 * configures the layout with the adapter, the maximum selection count and any stored click
 * listener, then passes the type indices to the adapter. It reads the same bill filter class as
 * the status card but takes its selection from type instead of statusIndex.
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

class TypeTagCard<T>(
        private val segmentLineHeight: Float,
        private val maxSelectCount: Int,
        private val tagAdapter: TagAdapter<T>,
        private var filteringTrading: FilteringBillDataList
) : CardProvider<TypeTagCard<T>>() {


    private var tagClickListener: TagFlowLayout.OnTagClickListener? = null
    private var tagSelectListener: TagFlowLayout.OnSelectListener? = null

    override fun render(view: View, card: Card) {
        super.render(view, card)
        if (view.findViewById<TextView>(R.id.mSegmentingLineTv) != null) {
            // Any height of zero or less hides the divider rather than sizing it.
            if (segmentLineHeight <= 0) {
                view.findViewById<TextView>(R.id.mSegmentingLineTv).visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.mSegmentingLineTv).visibility = View.VISIBLE
                val segmentLineLayout = view.findViewById<TextView>(R.id.mSegmentingLineTv).layoutParams as LinearLayout.LayoutParams
                val displayMetrics = context.resources.displayMetrics
                // Density-scaled and truncated: 1 dp at density 2.75 gives 2.75, stored as 2 px.
                segmentLineLayout.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, segmentLineHeight,
                        displayMetrics).toInt()
                segmentLineLayout.width = ViewGroup.LayoutParams.MATCH_PARENT
                // The changed params are assigned back to the view so the new height and full
                // width are applied.
                view.findViewById<TextView>(R.id.mSegmentingLineTv).layoutParams = segmentLineLayout
            }
        }

        val mFlowLayoutType = view.findViewById<TagFlowLayout>(R.id.mTagFlowLayout)
        mFlowLayoutType?.run {
            setMaxSelectCount(this@TypeTagCard.maxSelectCount)
            adapter = tagAdapter
            tagClickListener?.let { setOnTagClickListener(tagClickListener) }
            tagSelectListener?.let { setOnSelectListener(tagSelectListener) }
        }
        tagAdapter?.let {
            if (filteringTrading == null) return
            // A set drops repeated indices, so type [0, 4, 4] selects positions 0 and 4; an absent
            // type list leaves the set empty.
            val tempHashSet: HashSet<Int> = HashSet()
            if (filteringTrading.type != null) {
                filteringTrading.type?.forEach {
                    tempHashSet.add(it.toInt())
                }
            }
            tagAdapter.setSelectedList(tempHashSet)
        }
    }

    /**
     * Stores the listener and returns this for chaining; render copies it onto the layout.
     */
    fun setTagClickListener(listener: TagFlowLayout.OnTagClickListener): TypeTagCard<T> {
        this.tagClickListener = listener
        return this
    }
}
