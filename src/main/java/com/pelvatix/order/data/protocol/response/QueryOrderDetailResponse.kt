/*
 * Carries an order-detail query result as three nullable parts: food lines, one order master
 * record, and payment lines. Every field may be null and most amounts, counts and times are
 * strings, so callers must null-check and parse them.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryOrderDetailResponse(

    val orderFoodList: List<OrderFoodVO>?,

    val orderDetail: OrderMasterDetailVO?,

    val orderPayList: List<OrderPayVO>?

) : Serializable {


    /**
     * Nested classes are Serializable too, since serializing the response serializes every
     * non-null value it holds.
     */
    data class OrderFoodVO(

        val foodName: String?,

        val foodNumber: Long?,

        val foodRealAmount: String?,

        val saleCount: String?

    ) : Serializable


    data class OrderMasterDetailVO(

        val saasOrderKey: String?,

        val saasOrderNo: String?,

        val orderSubType: String?,

        val channelKey: String?,

        val channelName: String?,

        val orderStatus: String?,

        val paidAmount: String?,

        val createTime: String?,

        val reverseCheckoutCount: String?,

        val saasOrderRemark: String?,

        val foodCount: Long?,

        val createBy: String?,

        val checkoutTime: String?,

        val checkoutBy: String?,

        val foodAmount: String?,

        val actionTime: String?,

        val modifyOrderLog: String?

    ) : Serializable


    /**
     * Each payment line keeps its amount as a string, and nothing here links it to the order's
     * paidAmount.
     */
    data class OrderPayVO(

        val paySubjectKey: String?,

        val paySubjectCode: String?,

        val paySubjectName: String?,

        val paySubjectRealAmount: String?,

        val createTime: String?

    ) : Serializable
}
