/*
 * Store states each carry an index, numbered 1 for ALL through 4 for BINDING.
 */
package com.pelvatix.user.data.protocol.response

enum class StoreStateType(val index: Int) {
    ALL(1),
    OPEN(2),
    CLOSE(3),
    BINDING(4)
}
