/*
 * Builds the same centered loading dialog, with its animation and optional status text, through a
 * companion factory. create stores the animation and text view in companion fields, which
 * show(String) and dismiss then read; a later create replaces them for every instance.
 */
package com.kotlin.base.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvatix.base.R
import org.jetbrains.anko.find

class LoadingDialog2 private constructor(context: Context, theme:Int) : Dialog(context, theme) {

    companion object Factory {
        private var loadingAnimation: AnimationDrawable? = null
        private var stateText: TextView? = null
        private lateinit var mDialog: LoadingDialog2

        fun create(context:Context): LoadingDialog2 {
           mDialog = LoadingDialog2(context, R.style.LightProgressDialog)
           mDialog.setContentView(R.layout.progress_dialog)
           mDialog.setCancelable(true)
           mDialog.setCanceledOnTouchOutside(false)
           // Gravity is changed on the live attributes object, and assigning it back below applies
           // it together with the 0.2 dim.
           mDialog.window.attributes.gravity = Gravity.CENTER
           val lp = mDialog.window.attributes
           lp.dimAmount = 0.2F
           mDialog.window.attributes = lp

           // Throws if the iv_loading background is not an AnimationDrawable.
           loadingAnimation = (mDialog.find<ImageView>(R.id.iv_loading)).background as AnimationDrawable
           stateText = mDialog.find<TextView>(R.id.iv_state)

           return mDialog
        }
    }

    /**
     * 设置提示信息并显示Dialog
     */
    fun show(state: String) {
        try {
            super.show()

            //设置提示后，显示提示，并开启动画
            if (state.isEmpty()) {
                // With an empty string the text view is hidden.
                stateText?.visibility = View.GONE
            } else {
                stateText?.visibility = View.VISIBLE
                stateText?.text = state
            }
            loadingAnimation?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //关闭dialog的时候，停止动画
    override fun dismiss() {
        try {
            super.dismiss()
            loadingAnimation?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
