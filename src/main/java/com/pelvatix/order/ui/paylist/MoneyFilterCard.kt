/*
 * Binds a two-field amount-range filter. render attaches the caller's TextWatchers and input
 * settings to the start and end EditTexts, then writes the current bounds from the shared
 * FilteringTradingList into them. The watchers are attached before setText, so writing the stored
 * values also fires them, and the caller sees the restored amounts as edits. The two nested
 * listeners consume editor actions from the keyboard.
 */
package com.pelvatix.order.ui.paylist

import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.base.widgets.DecimalInputFilter
import com.pelvatix.order.R
import com.pelvatix.provider.common.data.FilteringTradingList

class MoneyFilterCard : CardProvider<MoneyFilterCard> {
    private val startMoneyWatcher: TextWatcher
    private val endMoneyWatcher: TextWatcher
    /**
     * Supplies the beginAccount and endAccount bounds written into the two fields on each render.
     */
    private val filteringTrading: FilteringTradingList

    constructor(startMoneyWatcher: TextWatcher, endMoneyWatcher: TextWatcher, filteringTrading: FilteringTradingList) {
        this.startMoneyWatcher = startMoneyWatcher
        this.endMoneyWatcher = endMoneyWatcher
        this.filteringTrading = filteringTrading
    }

    override fun render(view: View, card: Card) {
        super.render(view, card)
        if (startMoneyWatcher != null) {
            view.findViewById<EditText>(R.id.startMoneyEdt).addTextChangedListener(startMoneyWatcher)
            view.findViewById<EditText>(R.id.startMoneyEdt).apply {
                // Turning off long-press stops the text-selection menu, and its paste option, from
                // opening on a long press.
                isLongClickable = false
                // Assigning filters replaces any filters declared in the layout, leaving
                // DecimalInputFilter as the only one.
                filters = arrayOf(DecimalInputFilter())
                setOnEditorActionListener(StartMoneyEditorActionListener())
            }
        }
        if (endMoneyWatcher != null) {
            view.findViewById<EditText>(R.id.endMoneyEdt).addTextChangedListener(endMoneyWatcher)
            view.findViewById<EditText>(R.id.endMoneyEdt).apply {
                isLongClickable = false
                filters = arrayOf(DecimalInputFilter())
                setOnEditorActionListener(EndMoneyEditorActionListener())
            }
        }

        // A null bound writes an empty string, which clears any text the field held before.
        if (filteringTrading.beginAccount != null) {
            view.findViewById<EditText>(R.id.startMoneyEdt).setText(filteringTrading.beginAccount.toString())
        }else {
            view.findViewById<EditText>(R.id.startMoneyEdt).setText("")
        }
        if (filteringTrading.endAccount != null) {
            view.findViewById<EditText>(R.id.endMoneyEdt).setText(filteringTrading.endAccount.toString())
        }else {
            view.findViewById<EditText>(R.id.endMoneyEdt).setText("")
        }
    }

    /**
     * Returning true marks every editor action as handled, so the keyboard's default action, such
     * as moving focus or closing, does not run.
     */
    private class StartMoneyEditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return true
        }
    }

    /**
     * Behaves the same as the start-field listener, but for the end field.
     */
    private class EndMoneyEditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return true
        }
    }

}
