/*
 * Serializable bundle of an optional casher record plus optional lists of Settle and Shop entries.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

data class LoginOptionResponse(
    val casher: CasherInfoResponse?,
    val settleUnitList: List<Settle>?,
    val shopInfoList: List<Shop>?
) : Serializable
