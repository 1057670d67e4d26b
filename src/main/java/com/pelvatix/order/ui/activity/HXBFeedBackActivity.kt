/*
 * Collects feedback text, capped by a text watcher, and submits it with the stored app version and
 * the device brand through FeedbackPresenter. feedbackText tracks the field's latest content from
 * onTextChanged and is what the button checks and sends. The presenter answers through onResult,
 * which closes the screen on success.
 */
package com.pelvatix.order.ui.activity

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.FeedbackPresenter
import com.pelvatix.order.presenter.view.FlagView
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_hxb_feedback.*

@Route(path = "/hualalapay_order/feedback")
class HXBFeedBackActivity : BaseMvpActivity<FeedbackPresenter>(), FlagView {
    // Null until the first edit, so the button rejects a field never typed in.
    private var feedbackText: CharSequence? = null
    private var contentEditText: EditText? = null

    override fun initView() {
        DaggerOrderComponent.builder().activityComponent(activityComponent).orderServiceProvider(OrderServiceProvider()).build().inject(this)
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_feedback)
        contentEditText = mFeedbackContentEt
        initListeners()
    }

    private fun submitFeedback() {
        val rltFeedBack = feedbackText.toString().trim()
        // The version comes from the "version" preference entry; the brand comes from Build.BRAND.
        val version = PrefsStore.getString("version")
        presenter.submitFeedback(rltFeedBack, version, Build.BRAND)

    }

    private fun initListeners() {
        mFeedbackBn.setOnClickListener({
            if (feedbackText == null || feedbackText?.length == 0) {
                Toast.makeText(this, "请输入反馈意见", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            submitFeedback()
        })

        mFeedbackContentEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    var leftLen = getMaxLength() - s.length
                    // Once the length reaches the limit, the character just before the cursor is
                    // deleted; for example typing the 2000th character at the end leaves 1999,
                    // since leftLen is 0 at exactly 2000.
                    if (leftLen <= 0) {
                        Toast.makeText(this@HXBFeedBackActivity, "不超过2000字", Toast.LENGTH_SHORT).show()
                        contentEditText?.run {
                            val selEndIndex: Int = this.getSelectionStart()
                            s.delete(selEndIndex - 1, this.getSelectionEnd())
                            text = s
                            setSelection(selEndIndex - 1)
                        }
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                feedbackText = s
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
    }

    override fun onResult(success: Boolean) {
        // A failed result leaves the screen open with no message here.
        if( success ){
            Toast.makeText(this, "提交反馈内容成功", Toast.LENGTH_SHORT).show()
            finish()
        }
    }
    companion object {
        /**
         * Shared limit read by the text watcher through getMaxLength.
         */
        private var maxLength = 2000
        fun getMaxLength(): Int {
            return maxLength
        }
    }

}
