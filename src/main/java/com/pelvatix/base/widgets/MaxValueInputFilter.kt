/*
 * Input filter for a whole-number quantity capped at maxValue (9999). Each inserted chunk must
 * look like a plain integer. If the field's resulting text would exceed the cap, the edit is
 * refused with a toast.
 */
package com.pelvatix.base.widgets

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.widget.Toast
import com.pelvatix.base.common.BaseApplication
import java.util.regex.Pattern

class MaxValueInputFilter : InputFilter {
    companion object{
        /**
         * Kept in the companion object, so all instances share the same cap.
         */
        private var maxValue : Int = 9999
    }
    /**
     * Matches an integer without leading zeros, optionally followed by a lone dot. Because \d{0}
     * matches nothing, "12" and "3." pass, but "05" and "1.5" do not.
     */
    private var pattern = Pattern.compile("^(([1-9]{1}\\d*)|(0{1}))(\\.\\d{0})?\$");

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        val sourceText = source.toString()
        val destText = dest.toString()
        if (android.text.TextUtils.isEmpty(sourceText)){
            return ""
        }
        val matcher = pattern.matcher(source)
        if (!matcher.matches()){
            return ""
        }
        if ("0"==source && dstart==0){
            // A lone "0" typed at the very start becomes "1", so the quantity never begins with
            // zero.
            return "1"
        }
       val beforeValue = destText.substring(0, dstart)
       val afterValue = destText.substring(dend,destText.length)
       val num = beforeValue + sourceText + afterValue //这个步骤排除了删除按键的情况
        // Example: dest "999" plus a typed "9" gives "9999", which is allowed. One more "9" gives
        // 99999, which is over the cap, so the replaced range is returned and the text stays as it
        // was.
        if(num.toDouble() > maxValue){
            if (BaseApplication.context != null) {
                Toast.makeText(BaseApplication.context.applicationContext, "起售数量不能超过9999", Toast.LENGTH_SHORT).show()
            }
            return dest.subSequence(dstart,dend)
        }
        return sourceText
    }
}
