// Stand-in for Twitter Kit, not the real library: no registry serves Twitter Kit, so this
// project carries the few classes its sign-in code calls.
package com.twitter.sdk.android.core

/**
 * Where the kit writes its log lines.
 */
interface Logger {
    fun d(tag: String, text: String, throwable: Throwable?)
    fun e(tag: String, text: String, throwable: Throwable?)
}
