/*
 * Pulls up to four numbers out of a space-separated message, and checks whether a string is a
 * plain non-negative decimal with at most two fraction digits.
 */
package com.pelvatix.base.utils

import java.util.regex.Pattern

object NumberParser {

    fun parseNumbers(message: String): Array<String?> {
        // At most four numbers are kept; tokens past the fourth are ignored.
        val numbers = arrayOfNulls<String>(4)
        val tokens = message.replace(" | ", " ").split(" ")
        // Trailing empty tokens are dropped, so "1 2  " leaves tokens [1, 2]; an empty token in
        // the middle keeps its slot, which stays null.
        val effective = if (tokens.isEmpty() || !tokens.any { it.isNotEmpty() }) {
            emptyList()
        } else {
            val lastIndex = tokens.indexOfLast { it.isNotEmpty() }
            if (lastIndex < 0) emptyList() else tokens.take(lastIndex + 1)
        }.toTypedArray()

        effective.forEachIndexed { index, token ->
            if (index >= numbers.size) return@forEachIndexed
            // A decimal wins over an integer, so "ab12.5x" gives 12.5 and "x7y" gives 7; a token
            // with no digits leaves its slot null.
            val decimalMatcher = Pattern.compile("(\\d+\\.\\d+)").matcher(token)
            if (decimalMatcher.find()) {
                numbers[index] = decimalMatcher.group(1)
            } else {
                val intMatcher = Pattern.compile("(\\d+)").matcher(token)
                if (intMatcher.find()) {
                    numbers[index] = intMatcher.group(1)
                }
            }
        }
        return numbers
    }

    fun isValidDecimal(input: String): Boolean {
        // Accepts 0, 12 and 3.45, and rejects 012, 1.234 and negatives; "5." passes because the
        // fraction may have zero digits.
        val pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$")
        return pattern.matcher(input).matches()
    }
}
