/*
 * A button whose ticker runs a 120-second countdown with the button disabled, then restores it and
 * lowers a stored send count by one. ticker, resetButton and the status and count getters share
 * secondsLeft and counting; counting turns true on each tick that reposts and false on the last
 * tick.
 */
package com.kotlin.base.widgets

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.Button
import com.pelvatix.base.R
import com.kotlin.base.util.PrefsStore

/**
 * 验证按钮
 */
class VerifyCashierButton(mContext: Context, attrs: AttributeSet): Button(mContext, attrs) {

    private var secondsLeft = 120

    private val handler = Handler()

    private val timestamps = HashMap<Int, Long>()

    init {
        text = "重发短信"
    }

    private var counting = false

    private val ticker = object : Runnable{
        override fun run() {
            text = "$secondsLeft" + "s "
            setBackgroundResource(R.drawable.border_corner_all_gray_cashier)
            setTextColor(resources.getColor(R.color.color_404040))
            isEnabled = false

            if (secondsLeft>0){
                //Countdown is not reach the number 0
                //so we need to keep posting from this handler
                counting = true
                // The next tick is posted one second later on the handler of the thread that built
                // the view.
                handler.postDelayed(this, 1*1000.toLong())

            } else {
                counting = false
                resetButton()
                // This reads sendMessageCount, subtracts one and writes it back, once for each
                // finished countdown and not on every tick.
                val countLift = PrefsStore.getInt("sendMessageCount") - 1
                PrefsStore.saveInt("sendMessageCount", countLift)

            }
            // This also runs after resetButton, so a finished countdown leaves secondsLeft at 119,
            // not 120.
            secondsLeft--
        }
    }


    //资源重置
    fun resetButton(vararg text: String) {
        isEnabled = true
        // Only the first vararg is used; no argument or an empty string restores the default
        // label.
        if(text.isNotEmpty() && "" != text[0]){
            setText(text[0])
        } else {
            setText("重发短信")
        }
        background = resources.getDrawable(R.drawable.cashier_active_btn_bg)
        setTextColor(resources.getColor(R.color.white))
        secondsLeft = 120
    }


    private var listener: CashierVerifyClickListener? = null

    fun setOnVerifyBtnClick(onVerifyBtnClick: CashierVerifyClickListener) {
        this.listener = onVerifyBtnClick
    }

    /**
     * This is true only while ticks keep reposting, and false before the first tick.
     */
    val status: Boolean
        get() = counting

    val count: Int
        get() = secondsLeft


    interface CashierVerifyClickListener

}
