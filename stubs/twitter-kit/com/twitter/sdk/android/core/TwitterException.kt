// Stand-in for Twitter Kit, not the real library: no registry serves Twitter Kit, so this
// project carries the few classes its sign-in code calls.
package com.twitter.sdk.android.core

/**
 * A failure reported by the sign-in service.
 */
open class TwitterException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    RuntimeException(message, cause)
