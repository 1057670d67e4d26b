/*
 * Holds one response of settlement details and per-date transaction counts as immutable values,
 * with no behaviour beyond what data classes generate (equals, hashCode, copy, toString). The
 * outer class and both nested classes implement Serializable, so a whole response goes through
 * Java serialization together.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

/**
 * settleDetailList may be null and callers must check it, while transCountList is declared
 * non-null.
 */
data class WithdrawTransferListResNew(

    val settleDetailList: List<SettleDetailList>?,

    val transCountList: List<SransCountList>

) : Serializable {

    /**
     * Every field except orderKey is nullable, and money values such as transAmount are kept as
     * String rather than numbers.
     */
    data class SettleDetailList(
        val transSettleRate: String?,
        val actionTime: Long?,
        val payWayName: String?,
        val saveMoneySetID: String?,
        val bearerType: Int?,
        val transSalesCommission: String?,
        val transPoundageRemark: String?,
        val trdMyOrderNo: String?,
        val accountMoney: String?,
        val checkStatus: Int?,
        val orderTime: Long?,
        val outUserName: String?,
        val transTypeName: String?,
        val transStatus: Int?,
        val payOrderKey: String?,
        val empRemark: String?,
        val transCreateTime: Long?,
        val groupID: Long?,
        val shopOpratorInfo: String?,
        val transAfterBalance: String?,
        val transSuccessTime: Long?,
        val outUserID: String?,
        val trdTransAmount: String?,
        val checkRemark: String?,
        val invoiceTotal: String?,
        val transAmount: String?,
        val transType: Int?,
        val checkTime: Long?,
        val createTime: Long?,
        val settleUnitID: Long?,
        val userType: Int?,
        val payStatus: String?,
        val transPoundage: String?,
        val orderKey: String
    ) : Serializable

    /**
     * This class must stay Serializable, because serializing the outer list serializes each
     * element, and a non-serializable element throws NotSerializableException.
     */
    data class SransCountList(
        val inTransAmount: String?,
        val inTransCounts: Long?,
        val outTransAmount: String?,
        val outTransCounts: String?,
        val transDate: Int?,
        val transSalesCommission: String?
    ) : Serializable

}
