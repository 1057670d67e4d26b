/*
 * Input filter that lets through only inserted text made of digits and dots. Any other text is
 * rejected, and the field stays unchanged.
 */
package com.pelvatix.base.widgets

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

class DecimalInputFilter : InputFilter {
    //正则表达式
    private var pattern = Pattern.compile("([0-9]|\\.)*");

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        val sourceText = source.toString()
        val destText = dest.toString()

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // Deletions arrive with an empty source, and returning "" lets them through as plain
            // deletions.
            return ""
        }

        //验证非数字或者小数点的情况
        val matcher = pattern.matcher(source)
        if (!matcher.matches()) {
            return ""
        }

        // Accepted text is returned with the replaced part of dest in front of it; for example,
        // typing "5" over a selected "3" returns "35".
        val dotvalue = dest.subSequence(dstart, dend).toString()
        return dotvalue+ sourceText
    }
}
