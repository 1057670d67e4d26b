/*
 * Holds one settlement unit's account, bank, receiver, fee and status data as a data class whose
 * fields are all read-only except settleBalance. Each unit holds a list of ReportInfo channel
 * reports, and each report holds a list of WeixinRealnameauthBean entries, so the data forms a
 * three-level tree. All three levels implement Serializable, so the whole tree can go through Java
 * serialization, including the ArrayList fields and their elements.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

/**
 * 结算单元实体
 */
data class Settle(
        val accountCheckStatus: Int,
        val activityStatus: String,
        val bankAccount: String,
        val bankCode: String,
        val bankNO: String,
        val bankName: String,
        val bankPersonType: Int,
        val businessAddress: String,
        val companyName: String,
        val companyShortName: String,
        val createTime: Long,
        val groupID: Int,
        val groupName: String,
        val maxTransferDays: Int,
        val minTransferAmount: Int,
        val openPayFailMsg: String,
        val openPayStatus: Int,
        val outUserID: String,
        val outUserName: String,
        val poundageAmount: Int,
        val poundageMinAmount: Int,
        val processStatus: Int,
        val receiverEmail: String,
        val receiverLinkman: String,
        val receiverMobile: String,
        val receiverName: String,
        val receiverPhone: String,
        val receiverType: Int,
        val remark: String,
        var settleBalance: String,
        val settleBankName: String,
        val settleUnitID: Int,
        val settleMode: Int,
        val settleUnitName: String,
        val shopCount: Int,
        val signStatus: Int,
        val unionBankNo: String,
        val unitType: Int,
        val userType: Int,
        val unSettleAmount: Double,
        val withdrawRate: String,
        val processFailReason:String?,
        val withdrawIsAllow: Int,
        val reportList : java.util.ArrayList<ReportInfo>
): Serializable{
    // Per-channel report record. Every field except the nested list is nullable, so a report can
    // lack any identifier, status or failure message.
    data class ReportInfo(
            val settleUnitID:Long?,
            val channelCode:String?,
            val merchantNo:String?,
            val payMethod:String?,
            val reportIsSuccess:String?,
            val reportStatus:String?,
            val reportFailMsg:String?,
            val qrcodeUrl:String?,
            val channelId:String?,
            val bankMerchantCode:String?,
            val weixinRealnameauthList: java.util.ArrayList<WeixinRealnameauthBean>
    ): Serializable {
        /**
         * Innermost level, with every field nullable. It repeats settleUnitID, merchantNo,
         * channelId, qrcodeUrl and bankMerchantCode, which also appear on its parent report.
         */
        data class WeixinRealnameauthBean(
                val settleUnitID: Long?,
                val spMerchantNo: String?,
                val merchantNo: String?,
                val channelId: String?,
                val status: String?,
                val qrcodeUrl: String?,
                val errorReason: String?,
                val bankMerchantCode: String?,
                val channelApplymentNo : String?
        ) : Serializable
    }


    companion object {
        /**
         * As a const in the companion, this becomes a static final long on Settle, which pins
         * Settle's serialization version. Changing it makes streams written with the old value
         * fail to deserialize. The nested classes declare none, so their versions are computed
         * from their structure.
         */
        const val serialVersionUID = 6003112339575173828L

    }

}
