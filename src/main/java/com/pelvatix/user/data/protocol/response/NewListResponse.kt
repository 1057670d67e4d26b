/*
 * Holds one page of list results, with hasMore and a list of records; every field is nullable, and
 * both classes implement Serializable for Java serialization.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

data class NewListResponse(
	val hasMore: Boolean?,
	val list: kotlin.collections.List<NewListResponse.List>?
): Serializable {

	/**
	 * signType is the only var, so it can change after construction; all other fields are fixed.
	 */
	data class List (
		val payerMerchantNo: String?,
		val agreementNo: String?,
		val perSettleUnitID: Long?,
		val peeSettleUnitID: Long?,
		val perSettleName: String?,
		val openTime: Long?,
		val payeeMerchantNo: String?,
		val perGroupID: Long?,
		val peeGroupID: Long?,
		val peeSettleID: Long?,
		val peeGroupName: String?,
		val perGroupName: String?,
		val businessNo: String?,
		val peeSettleName: String?,
		val sceneType: String?,
		val perSettleID: Long?,
		val id: Int?,
		var signType: Int?
	): Serializable
}
