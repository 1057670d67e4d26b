package com.pelvatix.base.widgets

import android.text.InputFilter
import android.text.Spanned
import android.widget.Toast
import com.pelvatix.base.common.BaseApplication
import java.util.regex.Matcher
import java.util.regex.Pattern

class RemarkInputFilter(private val maxLength:Int) : InputFilter {
    private val chineseCharRegex = "[\\u4e00-\\u9fa5]";
    private val validCharRegex = "^[A-Za-z0-9\\u4e00-\\u9fa5]*$";

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        if (hasInvalidChars(source.toString())) {
            Toast.makeText(BaseApplication.getInstance().applicationContext,"备注只能由汉字、数字或者英文字母组成",Toast.LENGTH_SHORT).show()
            return ""
        }
        val originStr: String = dest.toString()
        val inputStr: String = source.toString()
        var count: Int = countChineseChars(originStr) + originStr.length
        val count2: Int = countChineseChars(inputStr) + inputStr.length
        // Example: maxLength 10, dest "abcdefgh" weighs 8 and source "中文" weighs 4. Since 12
        // exceeds 10, leftCount starts at 2, "中" uses it up, and only "中" is inserted. All of dest
        // counts, including any selected text the edit replaces.
        if (count + count2 > maxLength) {
            Toast.makeText(BaseApplication.getInstance().applicationContext,"最多输入${maxLength / 2}个汉字或者${maxLength}个字符",Toast.LENGTH_SHORT).show()
            var result: String = ""
            var i: Int = 0
            var leftCount = maxLength - count
            // The loop never runs past the end of source, because the source's weight exceeds
            // leftCount. When leftCount starts at zero or below, "" is returned and nothing is
            // inserted.
            while (leftCount > 0) {
                val c: Char = source.get(i)
                if (isChineseChar("" + c)) {
                    if (leftCount < 2) break
                    leftCount -= 2
                } else {
                    leftCount--
                }
                result += c
                i++
            }
            return result
        }
        return source
    }

    private fun countChineseChars(str: String): Int {
        val pattern: Pattern = Pattern.compile(chineseCharRegex)
        val matcher: Matcher = pattern.matcher(str)
        var count: Int = 0
        while (matcher.find()) {
            // The pattern has no groups, so groupCount is 0 and each match adds exactly 1.
            val groupCount: Int = matcher.groupCount()
            for (i in 0..groupCount) {
                count++
            }
        }
        return count
    }

    private fun hasInvalidChars(str: String): Boolean {
        val pattern: Pattern = Pattern.compile(validCharRegex)
        val matcher: Matcher = pattern.matcher(str)
        // The anchored pattern matches only when every character is allowed, so empty input
        // passes.
        return !matcher.find()
    }

    private fun isChineseChar(str: String): Boolean {
        return Pattern.matches(chineseCharRegex, str)
    }

}
