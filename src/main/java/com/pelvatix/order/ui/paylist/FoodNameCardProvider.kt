/*
 * Renders a card that holds an optional divider line and a TagFlowLayout of selectable food tags.
 * render first sizes the divider from segmentHeight in dp, hiding it when that height is zero or
 * less. It then wires the supplied TagAdapter, the selection cap and any listener into the flow
 * layout. Last, it pre-selects the tags whose indexes are stored in filteringAccount.
 * setTagClickListener must be called before the card is rendered, because render is the only place
 * the stored listener is applied.
 */
package com.pelvatix.order.ui.paylist

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.order.R
import com.pelvatix.provider.common.data.FilteringFoodList
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 菜品复选标签
 */
class FoodNameCardProvider<T>(private val segmentHeight: Float, private val maxSelectCount: Int
                              , private val tagAdapter: TagAdapter<T>, private var filteringAccount: FilteringFoodList) : CardProvider<FoodNameCardProvider<T>>() {

    /**
     * Stays null until setTagClickListener is called; render skips it while null.
     */
    private var tagClickListener: TagFlowLayout.OnTagClickListener? = null

    override fun render(view: View, card: Card) {
        super.render(view, card)

        if (view.findViewById<TextView>(R.id.mSegmentingLineTv) != null) {
            if (segmentHeight <= 0) {
                view.findViewById<TextView>(R.id.mSegmentingLineTv).visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.mSegmentingLineTv).visibility = View.VISIBLE
                val textView = view.findViewById<TextView>(R.id.mSegmentingLineTv)
                // The cast requires the divider's layout params to be LinearLayout params.
                val params: LinearLayout.LayoutParams = textView
                        .layoutParams as LinearLayout.LayoutParams
                params.width = LinearLayout.LayoutParams.MATCH_PARENT
                // Converts dp to pixels and truncates: 0.5 dp on a screen of density 3.0 gives
                // 1.5, stored as 1 px.
                params.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        segmentHeight,
                        context.resources.displayMetrics).toInt()

                view.findViewById<TextView>(R.id.mSegmentingLineTv).layoutParams = params
            }
        }

        val tagFlowLayout: TagFlowLayout? = view.findViewById(R.id.mTagFlowLayout)
        tagFlowLayout?.let {
            it.setMaxSelectCount(maxSelectCount)
            it.adapter = tagAdapter
            tagClickListener?.let { itListener ->
                it.setOnTagClickListener(itListener)
            }

            selectListener?.let { itListener ->
                it.setOnSelectListener(itListener)
            }

        }
        // Each index is converted to Int and placed in a set, so duplicate indexes collapse to
        // one. A null selectFoodIndex leaves every tag unselected.
        val mSelectedSet: MutableSet<Int> = HashSet()
        filteringAccount.selectFoodIndex?.let {
            for (index in it) {
                mSelectedSet.add(index.toInt())
            }
        }
        tagAdapter.setSelectedList(mSelectedSet)


    }

    /**
     * Returns this so the call can be chained while the card is built.
     */
    fun setTagClickListener(listener: TagFlowLayout.OnTagClickListener): FoodNameCardProvider<T> {
        tagClickListener = listener
        return this
    }


    private var selectListener: TagFlowLayout.OnSelectListener? = null


}
