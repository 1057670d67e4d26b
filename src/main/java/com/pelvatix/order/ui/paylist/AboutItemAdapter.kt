package com.pelvatix.order.ui.paylist

/**
 * The rows of the about page (key, value, and an arrow except on the version row) are
 * [ItemMapAdapter2]; the about page names them AboutItemAdapter.
 */
typealias AboutItemAdapter = ItemMapAdapter2
