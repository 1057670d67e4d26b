/*
 * Reports whether a click came within one second of the previous call, using one timestamp shared
 * by every caller.
 */
package com.pelvatix.base.utils

object DoubleClickGuard {
    private var lastClickTime: Long = 0
    private var intervalMillis: Int = 1000

    init {
        intervalMillis = 1000
    }

    fun isDoubleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val doubleClick = currentTime - lastClickTime < intervalMillis
        lastClickTime = currentTime
        return doubleClick
    }
}
