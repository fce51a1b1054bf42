// Stand-in for Twitter Kit, not the real library: no registry serves Twitter Kit, so this
// project carries the few classes its sign-in code calls.
package com.twitter.sdk.android.core

/**
 * The app's consumer key and secret; [requestCode] is the request code the sign-in activity
 * result arrives under.
 */
class TwitterAuthConfig(val consumerKey: String, val consumerSecret: String) {
    val requestCode: Int get() = DEFAULT_AUTH_REQUEST_CODE

    companion object {
        const val DEFAULT_AUTH_REQUEST_CODE = 140
    }
}
