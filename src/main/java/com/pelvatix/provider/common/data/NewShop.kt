package com.pelvatix.provider.common.data

import java.io.Serializable

/**
 * 每个结算单元的门店信息
 **/
data class NewShop(
        val groupID: Int,                             //集团ID
        val groupName: String,                        //集团名称
        val qrCodeUrl: String,                        //二维码地址
        val settleID: Int,
        val settleName: String,
        val shopID: Int,
        val shopLogoUrl: String,
        var shopName: String,
        var shopkeeper: String,
        var mobile: String?,
        var verificationCode: String,
        var shopPayMethod: String) : Serializable         //商户支持的支付方式
