package com.pelvatix.order.ui.paylist

/**
 * The trade-type tag card of the business filter (divider, tags preselected from the filter's
 * types) is [BusinessTagCard]; the business filter names it TypeCardProvider.
 */
typealias TypeCardProvider<T> = BusinessTagCard<T>
