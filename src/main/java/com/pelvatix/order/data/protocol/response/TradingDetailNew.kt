package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * Response body for a trading-detail query: settlement rows plus per-date count totals. Both lists
 * are nullable, so callers must treat null the same as an empty list. Implementing Serializable
 * lets instances go into a Bundle or Intent, which only works because every nested type also
 * implements Serializable.
 */
data class TradingDetailNew(
        val settleDetailList: List<TradingDetailInfo>?,
        val transCountList: List<TransCountList>?
) : Serializable {
    /**
     * Totals for one transDate. Amounts are kept as String, not a number type, so they keep the
     * server's formatting; parse them before doing arithmetic. transSalesCommission and transDate
     * are non-null, so a response missing either breaks strict deserialization.
     */
    data class TransCountList(
            //入账笔数
            val inTransCounts: Long?,
            //出账笔数
            val outTransCounts: Long?,
            //入账金额
            val inTransAmount: String?,
            //出账金额
            val outTransAmount: String?,
            //收款明细中手续费合计
            val transSalesCommission: String,
            //交易日期
            val transDate: String
    ) : Serializable

    /**
     * One settlement row. Times are Long values while amounts are String. relationSettleUnitName
     * is the only non-null field here. trdMyOrderNo is var so it can be reassigned after parsing.
     */
    data class TradingDetailInfo(
            //转账开始时间
            val accountTransferTriggerTime: String?,
            //交易成功时间
            val transSuccessTime: Long?,
            //服务费
            val transSalesCommission: String?,
            //最后操作时间
            val actionTime: Long?,
            //内部结算状态 0-已完结 1-处理中 2-失败
            val accountTransferStatus: Int?,
            //经营者
            val groupID: Long?,
            //订单时间
            val orderTime: Long?,
            //出账用户ID
            val outUserID: String?,
            //出账用户名称
            val outUserName: String?,
            //关联收款订单号
            val payOrderKey: String?,
            //订单号
            val orderKey: String?,
            //结果
            val result: Result?,
            //关联清分单元ID
            val settleUnitID: Long?,
            //门店ID
            val shopID: Int?,
            //门店名称
            val shopName: String?,
            //金额
            val transAmount: String?,
            //1：充值，3：转出，5：提现，6：转入，7：下游清算，9：商户补款 16:内部结算 17:外部结算
            val transType: Int?,
            //创建时间
            val transCreateTime: Long?,
            //订单编号
            var trdMyOrderNo: String?,
            //交易方式 1：微信 2：支付宝 3：拉卡拉 4：预充值 5：现金 6：银行刷卡 7：内部转账 8：抵用券 9:对私转账 10：融易通转账 12: 快捷支付 31:储值卡 32:抵扣券
            val trdPayWayCode: Int?,
            //交易金额
            val trdTransAmount: String?,
            //结算金额
            val accountMoney: String?,
            //内部结算流水号,status为2时，前台跳详情页
            val accountTransferFlowNo: String?,
            //交易类型名称
            val transTypeName: String?,
            //收款状态
            val payStatus: String?,
            //交易状态 1：成功 -1：失败
            val transStatus: Int?,
            // 审核备注
            val checkRemark: String?,
            //经营者备注
            val empRemark: String?,
            //入账清分单元id
            val relationSettleUnitID: String?,
            //入账清分单元名称
            val relationSettleUnitName: String
    ) : Serializable {
        /**
         * Wraps a result code string; it has no fields beyond code.
         */
        data class Result(
                val code: String
        ) : Serializable
    }
}
