// Stand-in for Twitter Kit, not the real library: no registry serves Twitter Kit, so this
// project carries the few classes its sign-in code calls.
package com.twitter.sdk.android.core

/**
 * A failure of the authorization itself (declined, cancelled or not available).
 */
class TwitterAuthException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    TwitterException(message, cause)
