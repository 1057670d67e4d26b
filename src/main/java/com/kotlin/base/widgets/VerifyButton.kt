/*
 * A text button that disables itself after startCountdown and shows a one-second countdown, then
 * re-enables through resetButton. ticker reposts itself on handler while secondsLeft is above 0,
 * and secondsLeft is the state that ticker and resetButton share.
 */
package com.kotlin.base.widgets

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.TextView
import com.pelvatix.base.R

/**
 * 验证按钮
 */
class VerifyButton(mContext: Context, attrs: AttributeSet): TextView(mContext, attrs) {

    private var secondsLeft = 60

    /**
     * Built with no looper, so ticks run on the thread that created the view.
     */
    private val handler = Handler()

    init {
        text = "获取验证码"
    }

    private val ticker = object : Runnable{
        override fun run() {
            text = "$secondsLeft" + "s "
            setBackgroundResource(R.drawable.border_corner_all_gray)
            setTextColor(resources.getColor(R.color.color_404040))
            isEnabled = false

            if (secondsLeft>0){
                //Countdown is not reach the number 0
                //so we need to keep posting from this handler
                handler.postDelayed(this, 1*1000.toLong())
            } else {
                resetButton()
            }
            // This also runs after resetButton: the first countdown shows 60 down to 0, then reset
            // sets 60 and this lowers it to 59.
            secondsLeft--
        }
    }

    fun startCountdown() {
        //It will run ticker immediately
        handler.postDelayed(ticker, 0)
        listener?.onVerifyClick()
    }

    //资源重置
    fun resetButton(vararg text: String) {
        isEnabled = true
        // Only the first vararg is used; no argument or an empty string gives the default label.
        if(text.isNotEmpty() && "" != text[0]){
            setText(text[0])
        } else {
            setText("重获验证码")
        }
        setBackgroundColor(resources.getColor(R.color.transparent))
        setTextColor(resources.getColor(R.color.color_cfaa6f))
        secondsLeft = 60
    }



    private var listener: OnVerifyBtnClickListener? = null

    fun setOnVerifyBtnClick(onVerifyBtnClick: OnVerifyBtnClickListener) {
        this.listener = onVerifyBtnClick
    }

    interface OnVerifyBtnClickListener{
        fun onVerifyClick()
    }

}
