/*
 * Limits what can be typed into the put-forward amount field, then shows the clear icon only when
 * the field holds text. On each change the text is checked. If it breaks a rule, the watcher
 * rewrites the field, moves the cursor to the end and returns early, so setText runs this watcher
 * again on the shortened text. Otherwise the trimmed text goes into the shared ref, where the
 * fragment can read it.
 */
package com.pelvatix.order.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import kotlinx.android.synthetic.main.fragment_put_forward.*
import kotlin.jvm.internal.Ref

class AmountTextWatcher(private val ref: Ref.ObjectRef<String>, private val fragment: PutForwardFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 金额输入限制：以0开头时只能接小数点，小数最多保留两位
        try {
            // With a leading zero, only a decimal point may come second.
            if (s.toString().startsWith("0")) {
                if (s.toString().trim().length > 1) {
                    val m = s.toString().substring(1, 2)
                    // Any other second character cuts the text back to "0", so typing "05" leaves
                    // "0".
                    if (m != ".") {
                            fragment.mPutForwardAmountEt.setText(s!!.subSequence(0, 1))
                            fragment.mPutForwardAmountEt.setSelection(1)
                        return
                    }else{
                        // "0." plus at most two decimals is four characters, so "0.123" becomes
                        // "0.12".
                        if (s.toString().length > 4) {
                                fragment.mPutForwardAmountEt.setText(s!!.subSequence(0, 4))
                                fragment.mPutForwardAmountEt.setSelection(4)
                            return
                        }
                    }
                }
            }else{
                if (s.toString().trim().contains(".")) {
                    val index = s.toString().trim().indexOf(".")
                    val beginStr = s.toString().trim().substring(0, index)
                    // endStr keeps the point, so a length over 3 means more than two decimals:
                    // "12.345" splits into "12" and ".345", then becomes "12.34".
                    val endStr = s.toString().trim().substring(index, s.toString().trim().length)
                    if (endStr.isNotEmpty()) {
                        if (endStr.length > 3) {
                            val newEndStr = endStr.substring(0, 3)
                            val sumStr = beginStr + (newEndStr)
                                fragment.mPutForwardAmountEt.setText(sumStr)
                                if (sumStr.isNotEmpty())
                                fragment.mPutForwardAmountEt.setSelection(sumStr.length)
                            return
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // A failed check is only printed, and the ref and icon update below still runs.
            e.printStackTrace()
        }
        // The ref is only written once the text has passed every check.
        ref.element =  fragment.mPutForwardAmountEt.text.toString().trim()
        if (ref.element.isNullOrEmpty()) {
            fragment.mDeleteSearchIv.visibility = View.GONE
        } else {
            fragment.mDeleteSearchIv.visibility = View.VISIBLE
        }

    }

}
