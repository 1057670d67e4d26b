/*
 * Shows the outcome of a transfer request, or of a withdrawal when type is putforward. The routed
 * fields hold intent extras under the keys in their annotations. refreshResultView picks the title
 * from type. It then picks the success or failure layout from payResult.payStatus. Success shows
 * the counterpart account and an optional notice, and failure shows the fail reason. Every exit
 * (back, right text, return button) sets RESULT_OK before finishing, so the caller cannot tell
 * them apart.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.protocol.response.TransferPayResult
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.order.R
import kotlinx.android.synthetic.main.activity_transfer_pay_result.*
import org.jetbrains.anko.textColor

import kotlin.jvm.JvmField

/**
 * 转账结果，也可用与提现
 * type: putforward 提现结果
 * 其他 转账结果
 */
@Route(path = "/hualalapay_order/pay_result_fortune")
class TransferPayResultActivity : BaseActivity(), View.OnClickListener {

    @JvmField
    @Autowired(name = "pay_result_fortune_info")

    var payResult: TransferPayResult? = null

    @JvmField
    @Autowired(name = "pay_result_fortune_info_notice_title")
    var noticeTitle: String? = ""

    @JvmField
    @Autowired(name = "pay_result_fortune_info_notice")
    var notice: String? = ""

    @JvmField
    @Autowired(name = "pay_result_fortune_info_type")
    var type: String? = "" // 结果类型，putforward=提现结果，其他=转账结果

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before refreshResultView, because that method reads the synthetic
        // view references.
        setContentView(R.layout.activity_transfer_pay_result)
        refreshResultView()
    }

    fun refreshResultView() {
        if (type == "putforward") {
            mHeaderBar.setTitleText("提现结果")
        } else {
            mHeaderBar.setTitleText("转账结果")
        }
        // Only the exact status SUCCESS counts; a null payResult or any other status falls to the
        // failure branch.
        if (payResult?.payStatus == "SUCCESS") {
            mResultSuccess.visibility = View.VISIBLE
            mResultFail.visibility = View.INVISIBLE
            mHeaderBar.setRightText("完成")
            mHeaderBar.getRightView().textColor = resources.getColor(R.color.text_light_dark)
            // Taps on the right view reach onClick, which finishes only when the view's id is
            // R.id.mRightTv.
            mHeaderBar.getRightView().setOnClickListener(this)
            if (type == "putforward") {
                mResultTv.text = "提现请求提交成功"
            } else {
                mResultTv.text = "转账请求提交成功"
            }
            mResultIv.setImageDrawable(resources.getDrawable(R.drawable.fortune_pay_sucess_icon))
            mResultTv.textColor = resources.getColor(R.color.color_B48A48)
            payResult?.let {
                mPayMoneyValueTv.text = "¥"+it.orderTotal
            }
            var settleName = "" // 对方账户
            if (!payResult?.settleName.isNullOrEmpty()) {
                settleName = payResult!!.settleName!!
            }
            var settleId = "" // 收方账户ID或卡号
            // A settle type shows the full counterpart ID; any other type treats settleId as a
            // bank card number and masks it.
            if (payResult?.type == "settle") {
                if (!payResult?.settleId.isNullOrEmpty()) {
                    settleId = payResult!!.settleId!!
                }
                mReciprocalAccountIDTv.text = "对方账户ID"
            } else {
                if (!payResult?.settleId.isNullOrEmpty()) {
                    settleId = payResult!!.settleId!!
                    // Values longer than seven characters keep only the first and last four, e.g.
                    // 1234567890123456 becomes 1234 **** **** 3456; shorter values are shown
                    // whole.
                    if (settleId.length > 7) {
                        settleId =
                            settleId.substring(0, 4) + " **** **** " + settleId.substring(settleId.length - 4, settleId.length)
                    }
                }
                mReciprocalAccountIDTv.text = "对方银行卡号"
            }
            mReciprocalAccountValueTv.text = settleName
            mReciprocalAccountIDValueTv.text = settleId

            // The notice section is hidden when notice is null or empty, even if noticeTitle has
            // text.
            if (notice.isNullOrEmpty()) {
                mLL.visibility = View.GONE
                mContentLL.visibility = View.GONE
            } else {
                mLL.visibility = View.VISIBLE
                mContentLL.visibility = View.VISIBLE

                mNoticeTv.text = notice
                mNoticeTitleTv.text = noticeTitle
            }

        } else {
            mResultSuccess.visibility = View.INVISIBLE
            mResultFail.visibility = View.VISIBLE
            // No listener is attached to the right view on failure; mReturnTv is the exit here.
            mHeaderBar.setRightText("")
            if (type == "putforward") {
                mResultTv.text = "提现请求提交失败"
            } else {
                mResultTv.text = "转账请求提交失败"
            }
            mResultIv.setImageDrawable(resources.getDrawable(R.drawable.icon_transfer_pay_fail))
            mResultTv.textColor = resources.getColor(R.color.color_FF5857)
            mReturnTv.setOnClickListener(this)
            payResult?.let {
                // Without a failReason the reason view keeps whatever text the layout gives it.
                if (it.failReason != null) {
                    mReasonValueTv.text = it.failReason
                }
            }

        }
        // Wired on every refresh, so the back arrow works in both branches.
        mHeaderBar.getLeftView().setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onClick(view: View?) {
        // Clicks from any other view are ignored.
        when (view?.id) {
            R.id.mRightTv -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            R.id.mReturnTv -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

}
