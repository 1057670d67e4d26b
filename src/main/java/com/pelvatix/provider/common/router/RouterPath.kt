package com.pelvatix.provider.common.router

/**
 * Route paths that callers name by constant instead of by literal.
 */
object RouterPath {
    /**
     * Changing a value here changes where every caller of the constant goes.
     */
    object Order {
        // The withdraw notice detail screen (PutForwardDetailFragment's host).
        const val KEY_WITH_DRAW_NOTICE = "/hualalapay_order/put_forward_detail"
    }
}
