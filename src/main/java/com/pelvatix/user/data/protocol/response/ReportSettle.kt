/*
 * Plain Serializable data model for a settlement response. ReportSettle wraps an optional
 * FsmSettleUnit, which holds one settlement unit's bank, company, receiver, fee, status and
 * operator fields. Its reportList holds ReportInfo entries. Every nested class implements
 * Serializable, so the whole tree can be serialized together.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable
import java.util.ArrayList

/**
 * fsmSettleUnit is nullable, so callers must handle a response that has no settlement unit.
 */
data class ReportSettle(
    val fsmSettleUnit: FsmSettleUnit?

) : Serializable{

    companion object{
        /**
         * Java serialization reads this fixed ID. Changing it makes previously serialized
         * instances fail to deserialize.
         */
        const val serialVersionUID = 6003112339575173828L
    }

    /**
     * All fields except processFailReason are non-null. settleBalance is the only var, so it alone
     * can be reassigned after construction.
     */
    data class FsmSettleUnit(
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
        val settleID: Int,
        val settleMode: Int,
        val settleName: String,
        val shopCount: Int,
        val signStatus: Int,
        val unionBankNo: String,
        val unitType: Int,
        val userType: Int,
        val unSettleAmount: Double,
        val withdrawRate: String,
        val processFailReason: String?,
        val withdrawIsAllow: Int,
        val reportList: ArrayList<ReportInfo>,

        // 运营人员信息
        val operatorName: String,
        val operatorMobile: String,
        val operatorEmail: String

    ) : Serializable{

        // Every field is nullable. reportIsSuccess and reportStatus are kept as strings, not
        // booleans or enums.
        data class ReportInfo(
            val settleUnitID: Long?,
            val channelCode: String?,
            val merchantNo: String?,
            val payMethod: String?,
            val reportIsSuccess: String?,
            val reportStatus: String?,
            val reportFailMsg: String?,
            val qrcodeUrl: String?,
            val channelId: String?,
            val bankMerchantCode: String?) : Serializable

    }
}
