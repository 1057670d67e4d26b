/*
 * Forwards Timber log calls to an slf4j logger named releaselog; plant() must run before any calls
 * are forwarded.
 */
package com.pelvatix.base.utils

import android.util.Log
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import timber.log.Timber

/**
 * Plants a Timber tree that forwards release log output to slf4j.
 */
class ReleaseLog {
    class ReleaseTree : Timber.Tree() {
        private val logger: Logger = LoggerFactory.getLogger("releaselog")

        /**
         * Only the message is passed on, while tag and throwable are dropped; VERBOSE and unknown
         * priorities write nothing.
         */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            when (priority) {
                Log.VERBOSE -> {
                }
                Log.DEBUG -> logger.debug(message)
                Log.INFO -> logger.info(message)
                Log.WARN -> logger.warn(message)
                Log.ERROR -> logger.error(message)
                else -> {
                }
            }
        }
    }

    companion object {
        fun plant() {
            Timber.plant(ReleaseTree())
        }
    }
}
