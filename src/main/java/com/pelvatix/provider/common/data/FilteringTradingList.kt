/*
 * Mutable, serializable record of trading-list filters that pairs a time range with two BigInteger
 * bounds.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable
import java.math.BigInteger

/**
 * All eight fields are nullable vars, so callers can clear or change them after construction.
 */
data class FilteringTradingList(
        var displayStartTime: String?,
        var displayEndTime: String?,
        var startTime: String?,
        var endTime: String?,
        var beginAccount: BigInteger?,
        var endAccount: BigInteger?,
        var selectIncomeTypeIndex: String?,
        var selectOutcomeTypeIndex: String?) : Serializable
