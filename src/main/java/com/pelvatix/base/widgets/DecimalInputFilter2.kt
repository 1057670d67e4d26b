/*
 * Keeps typed text a non-negative decimal with at most one ".", two digits after it, and a value
 * no greater than maxValue. Each edit is checked step by step: deletions first, then the inserted
 * text against the pattern and any existing point, and finally the whole resulting string is
 * parsed and compared with maxValue. Returning "" rejects the edit. A parse failure shows a toast
 * instead of throwing.
 */
package com.pelvatix.base.widgets

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.widget.Toast
import com.pelvatix.base.common.BaseApplication
import java.util.regex.Pattern

class DecimalInputFilter2 : InputFilter {
    private val numberPattern: Pattern

    init {
        // Used with matches(), so all of the inserted text must be digits and dots; empty input
        // never reaches it.
        numberPattern = Pattern.compile("([0-9]|\\.)*")
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        try {
            val sourceText = source.toString()
            val destText = dest.toString()
            //验证删除等按键
            if (TextUtils.isEmpty(sourceText)) {
                // Deleting the leading digit of "5.3" (dstart 0, point at index 1) returns "0", so
                // the field reads "0.3" rather than ".3".
                return if (dstart == 0 && destText.indexOf(decimalSeparator) == 1) {
                    "0"
                } else ""
            }
            val matcher = numberPattern.matcher(source)
            if (destText.contains(decimalSeparator)) {
                if (!matcher.matches()) {
                    return ""
                } else {
                    if (decimalSeparator == source) {
                        //已经存在一个小数点,不能再输入
                        return ""
                    }
                    if (dstart == 0) {
                        return ""
                    }
                    val index = destText.indexOf(decimalSeparator)
                    // The count includes the point itself. For "1.23", index is 1 and mlength is
                    // 3, which exceeds 2, so typing after the point is refused. For "1.2", mlength
                    // is 2, so one more digit is still allowed.
                    val mlength = destText.trim { it <= ' ' }.length - index
                    if (mlength > decimalDigits && dstart > index) {
                        if (BaseApplication.getInstance() != null)
                            Toast.makeText(BaseApplication.getInstance().applicationContext, "输入格式不正确，不能超过两位小数", Toast.LENGTH_SHORT).show()
                        return ""
                    }
                }
            } else if (!matcher.matches()) {
                return ""
            } else {
                if (decimalSeparator == source && dstart == 0) {
                    return "0.";
                }
            }
            //验证输入金额的大小
            val stringBuilder = StringBuilder()
            // The field's text as it would read after this edit.
            stringBuilder.append(destText.substring(0, dstart)).append(sourceText).append(destText.substring(dstart, destText.length))
            val temp = stringBuilder.toString()
            // Throws for strings such as "..", which the pattern accepts; the catch below turns
            // that into a toast.
            val d = java.lang.Double.valueOf(temp)
            return if (d > maxValue) {
                BaseApplication.getInstance()
                dest.subSequence(dstart, dend)
            } else {
                // For a plain insertion dstart equals dend, so this is just the typed text.
                dest.subSequence(dstart, dend).toString() + sourceText
            }
        } catch (e: Exception) {
            Toast.makeText(BaseApplication.getInstance().applicationContext,"仅支持输入数字,且小数点后最多两位", Toast.LENGTH_SHORT).show()
        }
        return ""
    }


    companion object {
        private var maxValue: Long = 10000000000
        private var decimalDigits = 2
        private var decimalSeparator = "."
    }
}
