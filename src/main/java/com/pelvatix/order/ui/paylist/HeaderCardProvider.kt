package com.pelvatix.order.ui.paylist

/**
 * The header card of the account list (time span, paid and refunded amount) is [TradeSummaryCard];
 * the account list names it HeaderCardProvider.
 */
typealias HeaderCardProvider = TradeSummaryCard
