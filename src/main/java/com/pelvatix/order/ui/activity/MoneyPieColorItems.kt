/*
 * Serves items to an ItemProvider from four parallel lists read at the same index, with the same
 * ten-entry color cycle as CountPieColorItems, but formats each subtitle as an amount. The count
 * comes from texts, and each cast throws ClassCastException on a wrong element type.
 */
package com.pelvatix.order.ui.activity

import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.ItemProvider

class MoneyPieColorItems(private val  values:ArrayList<*>,private val texts:ArrayList<*>,private val  colors:ArrayList<*>,private val weights:ArrayList<*>):ItemProvider{



    override fun getSubtitle(index: Int): String {

        // A null or empty entry becomes "", which is compared as 0 below but handed to the
        // formatter as "" itself.
        val s = values[index] as String?
        val scal = s.let {
            if (it.isNullOrEmpty()){
                "";
            }else{
                values[index] as String
            }

        }

        // Amounts of 1 or more go to formatTwoDecimals and smaller ones to formatMoney, so "12.5"
        // takes the first branch while "0.5" and "" take the second. Non-numeric text makes
        // toBigDecimal throw NumberFormatException.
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
        val position = index % 10
        return if (position == 0){
            colors[0] as Int
        }else if (position == 1){
            colors[1] as Int
        }else if(position == 2){
            colors[2] as Int
        }else if(position == 3){
            colors[3] as Int
        }else if(position == 4){
            colors[4] as Int
        }else if(position == 5){
            colors[5] as Int
        }else if(position == 6){
            colors[6] as Int
        }else if(position == 7){
            colors[7] as Int
        }else if(position == 8){
            colors[8] as Int
        }else{
            colors[9] as Int
        }
    }

    override fun getTitle(index: Int): String {
        return texts[index] as String
    }

    override fun getWeight(index: Int): Float {
        return weights[index] as Float
    }
}
