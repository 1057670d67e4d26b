/*
 * Shows a start time and an end time as two labels. The chained setters only store the strings,
 * and render copies them into mStartTime and mEndTime. Setters must therefore run before the card
 * renders, and any value left unset shows as empty text.
 */
package com.pelvatix.order.ui.paylist

import android.view.View
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.order.R

class SelectDateCard : CardProvider<SelectDateCard>() {
    private var startTime: String = ""
    private var endTime: String = ""

    override fun render(view: View, card: Card) {
        super.render(view, card)
        view.findViewById<TextView>(R.id.mStartTime).text = startTime
        view.findViewById<TextView>(R.id.mEndTime).text = endTime
    }

    fun setStartTime(startTime: String): SelectDateCard {
        this.startTime = startTime
        return this
    }

    fun setEndTime(endTime: String): SelectDateCard {
        this.endTime = endTime
        return this
    }
}
