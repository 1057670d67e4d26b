/*
 * Declares a single no-argument completion hook for callers to implement.
 */
package com.pelvatix.provider.common.callback

interface ActionCallback {
    fun onComplete()
}
