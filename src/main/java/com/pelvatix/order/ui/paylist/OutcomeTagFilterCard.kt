/*
 * Outcome-side twin of the income tag card, driven by selectOutcomeTypeIndex instead. render sets
 * the divider height from lineHeight and attaches the adapter, selection limit and any stored
 * listeners to the TagFlowLayout. It then rebuilds the preselected positions from the filter
 * object. A select listener must be set through the chained setter before render, because render
 * reads it only from the field.
 */
package com.pelvatix.order.ui.paylist

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.order.R
import com.pelvatix.provider.common.data.FilteringTradingList
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class OutcomeTagFilterCard<T>(
    private val lineHeight: Float,
    private val maxSelectCount: Int,
    private val tagAdapter: TagAdapter<T>,
    private var filteringTrading: FilteringTradingList
) : CardProvider<OutcomeTagFilterCard<T>>() {
    private var tagClickListener: TagFlowLayout.OnTagClickListener? = null
    /**
     * A listener is handed to the layout only if it was set, so a null never replaces what the
     * layout already has.
     */
    private var selectListener: TagFlowLayout.OnSelectListener? = null

    override fun render(view: View, card: Card) {
        super.render(view, card)
        if (view.findViewById<TextView>(R.id.mSegmentingLineTv)!= null) {
            // Zero or a negative height removes the divider from layout entirely.
            if (lineHeight <= 0) {
                view.findViewById<TextView>(R.id.mSegmentingLineTv).visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.mSegmentingLineTv).visibility = View.VISIBLE
                // This only works when the divider's parent is a LinearLayout; any other parent
                // makes the cast throw.
                val mSlp = view.findViewById<TextView>(R.id.mSegmentingLineTv).layoutParams as LinearLayout.LayoutParams
                // Converts dp to pixels. For example, 2f at density 2.0 gives 4 px; fractions are
                // dropped by toInt.
                val density = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, lineHeight, context.resources.displayMetrics
                ).toInt()
                mSlp.height = density
                mSlp.width = LinearLayout.LayoutParams.MATCH_PARENT
                view.findViewById<TextView>(R.id.mSegmentingLineTv).layoutParams = mSlp
            }
        }
        // If the view lacks mTagFlowLayout, the whole tag block is skipped.
        view.findViewById<TagFlowLayout>(R.id.mTagFlowLayout)?.apply {
            setMaxSelectCount(this@OutcomeTagFilterCard.maxSelectCount)
            adapter = tagAdapter
            if (tagClickListener != null) {
                setOnTagClickListener(tagClickListener)
            }
            if (selectListener != null) {
                setOnSelectListener(selectListener)
            }
        }
        if (tagAdapter != null) {
            if (filteringTrading.selectOutcomeTypeIndex != null) {
                // Maps the strings "0" to "4" onto positions. An index holding "0" and "4" yields
                // {0, 4}; values outside that range are not mapped.
                val test = HashSet<Int>()
                filteringTrading.selectOutcomeTypeIndex?.apply {
                    if (contains("0")) {
                        test.add(0)
                    }
                    if (contains("1")) {
                        test.add(1)
                    }
                    if (contains("2")) {
                        test.add(2)
                    }
                    if (contains("3")) {
                        test.add(3)
                    }
                    if (contains("4")) {
                        test.add(4)
                    }
                }
                // Skipped when selectOutcomeTypeIndex is null, which leaves the adapter's current
                // selection in place.
                tagAdapter.setSelectedList(test)
            }
        }
    }

    /**
     * Chainable setter. It must be called before the card renders for the layout to receive the
     * listener.
     */
    fun setSelectListener(listener: TagFlowLayout.OnSelectListener): OutcomeTagFilterCard<T> {
        this.selectListener = listener
        return this
    }

}
