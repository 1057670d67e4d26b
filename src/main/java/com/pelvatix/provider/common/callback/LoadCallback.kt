/*
 * Declares one no-argument, no-result hook, onLoaded, for implementers.
 */
package com.pelvatix.provider.common.callback

interface LoadCallback {

    fun onLoaded()

}
