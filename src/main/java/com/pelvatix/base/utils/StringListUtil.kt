/*
 * Converts between a list of strings and a single comma-joined string.
 */
package com.pelvatix.base.utils

object StringListUtil {
    // the names the callers use
    val instance get() = this
    @JvmField val Companion = this

    fun joinWithComma(list: List<String>): String {
        val sb = StringBuilder()
        var first = true

        for (s in list) {
            if (first) {
                first = false
            } else {
                sb.append(",")
            }
            sb.append(s)
        }
        return sb.toString()
    }

    /**
     * Empty input gives the one-element list [""], not an empty list, and items that held commas
     * come back split apart.
     */
    fun splitByComma(strs: String): List<String> {
        val list = mutableListOf<String>()
        val strArray = strs.split(",")
        for (str in strArray) {
            list.add(str)
        }
        return list
    }
}
