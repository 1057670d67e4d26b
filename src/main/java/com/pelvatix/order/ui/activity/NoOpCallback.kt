package com.pelvatix.order.ui.activity

import com.sytarex.callback.FallbackCallback

/**
 * Passed to the one-key login as a fallback that deliberately does nothing when the user picks
 * another way of logging in.
 */
class NoOpCallback : FallbackCallback {

    override fun onFallback() {

    }
}
