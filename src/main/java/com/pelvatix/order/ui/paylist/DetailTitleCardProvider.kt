package com.pelvatix.order.ui.paylist

/**
 * The title card of a transfer's detail (its signed amount) is [SettleDetailCard]; the transfer
 * detail screen names it DetailTitleCardProvider.
 */
typealias DetailTitleCardProvider = SettleDetailCard
