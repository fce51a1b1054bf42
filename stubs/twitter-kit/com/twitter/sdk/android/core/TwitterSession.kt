// Stand-in for Twitter Kit, not the real library: no registry serves Twitter Kit, so this
// project carries the few classes its sign-in code calls.
package com.twitter.sdk.android.core

/**
 * A signed-in user: the user's id and screen name with the OAuth token.
 */
class TwitterSession(val authToken: TwitterAuthToken, val userId: Long, val userName: String?) {
    val id: Long get() = userId
}
