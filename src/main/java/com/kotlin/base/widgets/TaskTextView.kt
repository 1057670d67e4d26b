/*
 * A TextView that shows a seconds countdown, updating once per second through a Handler bound to
 * the constructing thread's looper.
 */
package com.kotlin.base.widgets

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import com.pelvatix.base.R

class TaskTextView(mContext: Context, attrs: AttributeSet) : TextView(mContext, attrs) {
    private val handler = Handler()
    private val countdownTask = CountdownTask()
    private var countdown = 5

    // Shows the remaining seconds and reschedules itself once per second until zero
    private inner class CountdownTask : Runnable {
        override fun run() {
            this@TaskTextView.text = countdown.toString() + "s "
            this@TaskTextView.setTextColor(resources.getColor(R.color.white))
            this@TaskTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            if (countdown > 0) {
                handler.postDelayed(this, 1000)
            }
            // The decrement comes after the check. Starting at 5, the view shows 5s down to 0s,
            // reschedules five times, and ends with countdown at -1.
            countdown--
        }
    }


}
