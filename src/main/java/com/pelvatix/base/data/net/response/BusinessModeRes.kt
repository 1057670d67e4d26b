package com.pelvatix.base.data.net.response

import java.io.Serializable

/**
 * Options of a mode picker: each option is a value and the label shown for it.
 */
class BusinessModeRes {
    /**
     * Serializable, so an option can be put into a Bundle or Intent extra.
     */
    data class List(val value: String, val label: String) : Serializable
}
