/*
 * FrameLayout wrapping a ViewFlipper, inflated from layout_news_flipper, that cycles through lines
 * of text. The slide-in and slide-out animations are set once in init. setData adds one TextView
 * per string and starts automatic flipping.
 */
package com.pelvatix.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import com.pelvatix.base.R
import org.jetbrains.anko.dimen
import org.jetbrains.anko.px2sp

class NewsFlipperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val flipper: ViewFlipper

    init {
        val view = View.inflate(context, R.layout.layout_news_flipper, null)
        flipper = view.findViewById(R.id.mFlipperView) as ViewFlipper
        flipper.setInAnimation(context, R.anim.news_bottom_in)//设置组件显示的动画
        flipper.setOutAnimation(context, R.anim.news_bottom_out)//设置组件消失的动画
        addView(view)
    }

    /**
     * 创建文本对象
     */
    private fun createTextView(text: String): View {
        val view = TextView(context)
        view.text = text
        // dimen() returns pixels while textSize is set in sp, so px2sp converts the dimension back
        // to sp.
        view.textSize = context.px2sp(context.dimen(R.dimen.text_small_size))
        // Full width and wrapped height, so each line spans the flipper horizontally.
        view.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        return view
    }

    /**
     * Views are appended and never cleared, so a second call adds to the existing items. An empty
     * array adds nothing, but flipping still starts.
     */
    fun setData(data: Array<String>) {
        data.forEach {
            flipper.addView(createTextView(it))
        }
        flipper.startFlipping()
    }
}
