/*
 * Copies a TransferPayResultActivity's launch intent extras into its fields. inject casts the
 * target and reads each value under the key its @Autowired annotation names, so a renamed key must
 * change in both places.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.protocol.response.TransferPayResult

open class `TransferPayResultActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        `object`as TransferPayResultActivity
        // A missing extra leaves payResult null, which the activity renders as a failed request.
        `object`.payResult = `object`.intent.getSerializableExtra("pay_result_fortune_info") as TransferPayResult?
        `object`.noticeTitle = `object`.intent.getStringExtra("pay_result_fortune_info_notice_title")
        `object`.notice = `object`.intent.getStringExtra("pay_result_fortune_info_notice")
        `object`.type = `object`.intent.getStringExtra("pay_result_fortune_info_type")
    }

}
