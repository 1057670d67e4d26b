/*
 * Carries order statistics grouped by payment subject as a nullable list, with one entry per
 * subject.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * 订单统计-收款方式-分账统计
 */


data class CountOrderBySubjectRes(
        val subjectCountList: List<OrderSubjectCountVO>?
) : Serializable {

    /**
     * Holds one subject's code, name, count, amount and both shares, all as nullable strings.
     */
    data class OrderSubjectCountVO(
            val paySubjectCode: String?,//收款主体code
            val paySubjectName: String?,//	收款主体名称
            val subjectCount: String?,//单量
            val subjectAmount: String?,//	金额
            val subjectCountPercent: String?, //	单量占比
            val subjectAmountPercent: String? //金额占比
    ) : Serializable
}
