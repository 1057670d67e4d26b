/*
 * Renders the order-number filter card. It attaches the supplied TextWatcher to the order-number
 * field, then fills the field from the bill data's billNo, falls back to the orderNumber argument,
 * and otherwise clears it.
 */
package com.pelvatix.order.ui.paylist

import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.FilteringBillDataList

/**
 * 条件过滤
 */
class OrderNoCard(private var orderNoWatcher: TextWatcher,
                  private val orderNumber: String, private val billData: FilteringBillDataList)
    : CardProvider<OrderNoCard>() {

    override fun render(view: View, card: Card) {
        super.render(view, card)

        view.let {
            // The watcher is attached before setText, so the text written below also reaches it as
            // an edit. Each render call adds the watcher to the same field again.
            orderNoWatcher?.run {
                it.findViewById<EditText>(R.id.OrderNoEdt)
                        .addTextChangedListener(this)
            }

            if (!billData.billNo.isNullOrEmpty()) {
                it.findViewById<EditText>(R.id.OrderNoEdt).setText(billData.billNo)
            } else {
                if (orderNumber.isNotEmpty()) {
                    it.findViewById<EditText>(R.id.OrderNoEdt).setText(orderNumber)
                } else {
                    it.findViewById<EditText>(R.id.OrderNoEdt).setText("")
                }
            }
        }
    }

}
