// Stand-in for Twitter Kit, not the real library: no registry serves Twitter Kit, so this
// project carries the few classes its sign-in code calls.
package com.twitter.sdk.android.core

import android.util.Log

/**
 * Hands out the kit's logger, which writes to the Android log.
 */
object Twitter {
    private val logger = object : Logger {
        override fun d(tag: String, text: String, throwable: Throwable?) {
            Log.d(tag, text, throwable)
        }

        override fun e(tag: String, text: String, throwable: Throwable?) {
            Log.e(tag, text, throwable)
        }
    }

    @JvmStatic
    fun getLogger(): Logger = logger
}
