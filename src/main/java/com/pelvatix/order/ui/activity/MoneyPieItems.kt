/*
 * Formats subtitles exactly as MoneyPieColorItems does, comparing null or empty values as 0 and
 * splitting at 1 between formatTwoDecimals and formatMoney. It takes each type value from colors
 * at the item's own index instead of cycling through ten.
 */
package com.pelvatix.order.ui.activity

import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.ItemProvider

class MoneyPieItems(private val  values:ArrayList<*>,private val texts:ArrayList<*>,private val  colors:ArrayList<*>,private val weights:ArrayList<*>):ItemProvider{


    override fun getSubtitle(index: Int): String {

        val s = values[index] as String?
        val scal = s.let {
            if (it.isNullOrEmpty()){
                "";
            }else{
                values[index] as String
            }

        }

        if (scal.ifEmpty { "0" }.toBigDecimal() >= "1".toBigDecimal()){
            return CommonUtils.formatTwoDecimals(scal) +""
        }else{
            return  CommonUtils.formatMoney(scal) +""
        }
    }

    override fun getItemCount(): Int {


        return texts.size
    }

    override fun getItemType(index: Int): Int {
        // There is no wrap-around, so a colors list shorter than texts throws
        // IndexOutOfBoundsException for the later items.
        return colors[index] as Int
    }

    override fun getTitle(index: Int): String {
        return texts[index] as String
    }

    override fun getWeight(index: Int): Float {
        return weights[index] as Float
    }
}
