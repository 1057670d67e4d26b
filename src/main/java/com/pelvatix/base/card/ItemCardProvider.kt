/*
 * Card provider that first runs the base rendering and then adjusts optional parts of an item
 * card: a divider whose height comes from a dp value, a logo image, the subtitle and a right-hand
 * image, each shown or hidden from the constructor arguments or the card's subtitle.
 */
package com.pelvatix.base.card

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.base.R

class ItemCardProvider(private val logoResId: Int, private val segmentingLineHeight: Float, private val showRight: Boolean) : CardProvider<ItemCardProvider>() {


    override fun render(view: View, card: Card) {
        // The base rendering runs first so that the visibility and size changes below override it.
        super.render(view, card)
        // The divider and logo lookups are null-checked so layouts without those views still
        // render, but the subtitle lookup has no check, so the layout must contain R.id.subtitle.
        if (view.findViewById<TextView>(R.id.mSegmentingLineTv) != null) {
            if (segmentingLineHeight <= 0) {
                view.findViewById<TextView>(R.id.mSegmentingLineTv).visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.mSegmentingLineTv).visibility = View.VISIBLE
                val lp = view.findViewById<TextView>(R.id.mSegmentingLineTv).layoutParams as LinearLayout.LayoutParams
                // Converts dp to pixels with the display density and truncates, e.g. 0.5f at
                // density 3.0 gives 1.5, stored as 1 px.
                lp.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, segmentingLineHeight, context.resources.displayMetrics).toInt()
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT
                view.findViewById<TextView>(R.id.mSegmentingLineTv).layoutParams = lp
            }
        }
        if (view.findViewById<ImageView>(R.id.mItemLogoIv) != null) {
            // A resource id of 0 means the card has no logo.
            if (logoResId == 0) {
                view.findViewById<ImageView>(R.id.mItemLogoIv).visibility = View.GONE
            } else {
                view.findViewById<ImageView>(R.id.mItemLogoIv).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.mItemLogoIv).setImageResource(logoResId)
            }
        }
        if (card.provider.subtitle.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.subtitle).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.subtitle).visibility = View.VISIBLE
        }
        view.findViewById<ImageView>(R.id.mRightIv)?.visibility = if (showRight) View.VISIBLE else View.GONE
    }

}
