/*
 * Binds two decimal amount fields, a start amount and an end amount, onto a card view and prefills
 * them from a FilteringAccount. Each field gets its caller-supplied TextWatcher, a
 * DecimalInputFilter, no long-click menu and an editor-action handler that swallows the IME
 * action. Only after that is the text set from beginAccount and endAccount.
 */
package com.pelvatix.order.ui.paylist

import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.base.widgets.DecimalInputFilter
import com.pelvatix.order.R
import com.pelvatix.provider.common.data.FilteringAccount

class MoneyCard constructor(private val startMoneySectionTW : TextWatcher, private val endMoneySectionTW : TextWatcher, private val mFilteringAccount : FilteringAccount) :
        CardProvider<MoneyCard>() {

    override fun render(view: View, card: Card) {
        super.render(view, card)
        startMoneySectionTW?.run {
            view.findViewById<EditText>(R.id.startMoneyEdt).addTextChangedListener(this)
            view.findViewById<EditText>(R.id.startMoneyEdt).isLongClickable = false
            // Assigning filters replaces every filter the layout may have declared on this field,
            // so DecimalInputFilter is the only one left.
            view.findViewById<EditText>(R.id.startMoneyEdt).filters = arrayOf<InputFilter>(DecimalInputFilter())
            // Consume every editor action so the IME action key does nothing
            view.findViewById<EditText>(R.id.startMoneyEdt).setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    return true
                }
            })
        }

        // The end field is set up the same way as the start field but with its own watcher, so
        // edits to either amount reach separate callbacks.
        endMoneySectionTW?.run {
            view.findViewById<EditText>(R.id.endMoneyEdt).addTextChangedListener(this)
            view.findViewById<EditText>(R.id.endMoneyEdt).isLongClickable = false
            view.findViewById<EditText>(R.id.endMoneyEdt).filters = arrayOf<InputFilter>(DecimalInputFilter())
            // Consume every editor action so the IME action key does nothing
            view.findViewById<EditText>(R.id.endMoneyEdt).setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    return true
                }
            })
        }

        // The watchers are attached above, so this setText fires them with the prefilled value. A
        // null amount writes an empty string instead of leaving text from an earlier bind.
        mFilteringAccount.beginAccount?.let { view.findViewById<EditText>(R.id.startMoneyEdt).setText("$it") }?:let { view.findViewById<EditText>(R.id.startMoneyEdt).setText("") }


        mFilteringAccount.endAccount?.let { view.findViewById<EditText>(R.id.endMoneyEdt).setText("$it")} ?: let { view.findViewById<EditText>(R.id.endMoneyEdt).setText("") }

    }

}
