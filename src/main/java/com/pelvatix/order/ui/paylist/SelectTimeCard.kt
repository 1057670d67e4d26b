/*
 * Renders only the divider line of a card that also holds a tag layout. The divider is hidden when
 * lineHeight is zero or less, otherwise it is set to that many dp at full width.
 */
package com.pelvatix.order.ui.paylist

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.order.R
import com.zhy.view.flowlayout.TagFlowLayout

class SelectTimeCard<T>(
    private val lineHeight: Float = 0f
) : CardProvider<SelectTimeCard<T>>() {

    override fun render(view: View, card: Card) {
        super.render(view, card)
        val mTagFlowLayout = view.findViewById<TagFlowLayout>(R.id.mTagFlowLayout)
        if (view.findViewById<TextView>(R.id.mSegmentingLineTv)!= null) {
            // With the default lineHeight of 0f, this branch always removes the divider.
            if (lineHeight <= 0) {
                view.findViewById<TextView>(R.id.mSegmentingLineTv).visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.mSegmentingLineTv).visibility = View.VISIBLE
                // The divider must sit inside a LinearLayout, or this cast throws
                // ClassCastException.
                val mSlp = view.findViewById<TextView>(R.id.mSegmentingLineTv).layoutParams as LinearLayout.LayoutParams
                // For example, 1.5f dp at density 2.0 gives 3 px, and toInt truncates any
                // fraction.
                val density = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, lineHeight, context.resources.displayMetrics
                ).toInt()
                mSlp.height = density
                mSlp.width = LinearLayout.LayoutParams.MATCH_PARENT
                // Setting layoutParams again triggers a new layout, which applies the height.
                view.findViewById<TextView>(R.id.mSegmentingLineTv).layoutParams = mSlp
            }
        }
    }
}
