package com.pelvatix.user.data.protocol.response

import java.io.Serializable

/**
 * Every field is nullable, so a missing key in the payload leaves null rather than failing;
 * callers must null-check. Serializable lets the whole response travel in a Bundle or Intent
 * extra.
 */
data class QueryTransferListResponse(
    val hasMore: Boolean?,
    val transferList: MutableList<TransferList>?,
    val transferGroup: MutableList<TransferGroup>?
) : Serializable {
    /**
     * Nested types must also be Serializable, or serializing the outer list throws at runtime.
     */
    data class TransferList(
        val action: Long?,                   //操作类型 1是提现,2是结算
        val actionTime: Long?,               //操作时间
        val createTime: Long?,               //结算时间
        val id: Long?,
        val orderKey: String?,
        val payOrderKey: String?,           //支付方内部的订单号
        val channel: String?,              //debit迪卡 transfer银行卡 zzb众邦
        val businessType: String?,
        val groupID: Long?,
        val groupName: String?,
        val settleID: Long?,               //结算设置id，区分哪个主体的结算
        val settleName: String?,
        val transType: String?,            //交易类型 E支出 I收入
        val transAmount: Double?,
        val transCharge: Double?,
        val arrivalAmount: Double?,
        val transStatus: Int?,              //状态  1提现申请 2待转账 3转账中 4转账完成  5转账失败  6驳回 7交易关闭 0未结算 8未通过  9成功 10部分成功
        val billKey: String?,               //订单单号
        val planID: String?,
        val bankNo: String?,               //银行卡后四位
        val targetSettleID: Long?,          //结算到主体
        val targetSettleName: String?,
        val paymentTime: Long?,            //成功时间
        val operator: String?,
        val remark: String?                 //失败原因
    ) : Serializable

    /**
     * One entry per month summary; byMonth is text, so ordering comes from the server, not from
     * parsing.
     */
    data class TransferGroup(
        val byMonth: String?,               //按月汇总年月
        val monthTransAmount: Double?,
        val monthTransCharge: Double?
    ) : Serializable
}
