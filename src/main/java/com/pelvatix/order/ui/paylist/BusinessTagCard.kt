/*
 * Renders a filter card: an optional divider above a tag flow layout whose tags are preselected
 * from a business filter object. render sizes or hides the divider, gives the layout its adapter,
 * selection limit and any stored click listener, then hands the filter's type indices to the
 * adapter as the selected set. setTagClickListener only stores the listener, so it takes effect on
 * the next render.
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
import com.pelvatix.order.data.protocol.response.FilteringBusinessDataList
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class BusinessTagCard<T>(
        private val segmentLineHeight: Float,
        private val maxSelectCount: Int,
        private val tagAdapter: TagAdapter<T>,
        private var filteringTrading: FilteringBusinessDataList
) : CardProvider<BusinessTagCard<T>>() {


    private var tagClickListener: TagFlowLayout.OnTagClickListener? = null
    private var tagSelectListener: TagFlowLayout.OnSelectListener? = null

    override fun render(view: View, card: Card) {
        super.render(view, card)
        if (view.findViewById<TextView>(R.id.mSegmentingLineTv) != null) {
            // A zero or negative height hides the divider entirely instead of leaving a
            // zero-height slot.
            if (segmentLineHeight <= 0) {
                view.findViewById<TextView>(R.id.mSegmentingLineTv).visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.mSegmentingLineTv).visibility = View.VISIBLE
                // The cast assumes the divider sits inside a LinearLayout; any other parent would
                // throw here.
                val segmentLineLayout = view.findViewById<TextView>(R.id.mSegmentingLineTv).layoutParams as LinearLayout.LayoutParams
                val displayMetrics = context.resources.displayMetrics
                // Converts dp to pixels and truncates: 1.5 dp at density 2.0 gives 3 px, while 0.3
                // dp at density 1.0 becomes 0 px.
                segmentLineLayout.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, segmentLineHeight,
                        displayMetrics).toInt()
                segmentLineLayout.width = ViewGroup.LayoutParams.MATCH_PARENT
                view.findViewById<TextView>(R.id.mSegmentingLineTv).layoutParams = segmentLineLayout
            }
        }

        val mFlowLayoutType = view.findViewById<TagFlowLayout>(R.id.mTagFlowLayout)
        mFlowLayoutType?.run {
            setMaxSelectCount(this@BusinessTagCard.maxSelectCount)
            adapter = tagAdapter
            tagClickListener?.let { setOnTagClickListener(tagClickListener) }
            tagSelectListener?.let { setOnSelectListener(tagSelectListener) }
        }
        tagAdapter?.let {
            if (filteringTrading == null) return
            // Duplicate entries collapse here, so type [1, 1, 3] selects positions 1 and 3; a null
            // or empty type list yields an empty selection.
            val tempHashSet: HashSet<Int> = HashSet()
            if (filteringTrading.type != null) {
                filteringTrading.type?.forEach {
                    tempHashSet.add(it.toInt())
                }
            }
            tagAdapter.setSelectedList(tempHashSet)
        }
    }

    fun setTagClickListener(listener: TagFlowLayout.OnTagClickListener): BusinessTagCard<T> {
        this.tagClickListener = listener
        return this
    }
}
