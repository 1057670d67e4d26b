/*
 * Carries a customer-information update as one immutable value, keyed by group and shop
 * identifiers that cannot be null.
 */
package com.pelvatix.order.data.protocol.request

/**
 * Every customer, card, source and contact field is nullable, so a caller may pass null for any of
 * them, and copy() can change one field at a time.
 */
data class UpdateCustomerInfoReq(val groupID: String,
                                 val shopID: String,
                                 val customerID: String?,
                                 val cardTypeID: String?,
                                 val cardLevelName: String?,
                                 val cardLevelID: String?,
                                 val sourceWay: String?,
                                 val sourceType: String?,
                                 val scenes: String?,
                                 val customerMobile: String?,
                                 val customerName: String?,
                                 val customerBirthday: String?,
                                 val cardID: String?)
