/*
 * Holds per-cashier trade statistics as a nullable list of rows whose figures are all strings.
 */
package com.pelvatix.order.data.protocol.response

/**按收银员统计 返回 */
data class ReportQueryCasherRes(val list:kotlin.collections.List<List>?) {
    /**
     * This nested List shadows the standard one inside the class, hence the fully qualified
     * kotlin.collections.List<List> above.
     */
    data class List(val casherName: String?,
                    val casherMobile: String?,
                    val tradeAmount: String?,
                    val tradeCount: String?,
                    val percentage: String?)
}
