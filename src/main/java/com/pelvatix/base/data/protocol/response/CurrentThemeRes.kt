/*
 * Wraps one non-null theme configuration string, and is not Serializable.
 */
package com.pelvatix.base.data.protocol.response

data class CurrentThemeRes(
val themeConfig: String
)
