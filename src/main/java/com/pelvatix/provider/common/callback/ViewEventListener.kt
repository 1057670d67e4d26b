/*
 * Declares five no-argument hooks, none with a default body.
 */
package com.pelvatix.provider.common.callback

interface ViewEventListener {

    fun onShow()
    fun onHide()

    fun onEmpty()
    fun onRetry()
    fun onLoadMore()

}
