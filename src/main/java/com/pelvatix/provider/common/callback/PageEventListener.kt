/*
 * Declares six no-argument hooks, none with a default body.
 */
package com.pelvatix.provider.common.callback

interface PageEventListener {
    fun onStart()
    fun onStop()

    fun onPause2()
    fun onResume2()

    fun onRefresh()
    fun onError()
}
