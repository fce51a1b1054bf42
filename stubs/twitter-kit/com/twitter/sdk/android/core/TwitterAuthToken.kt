// Stand-in for Twitter Kit, not the real library: no registry serves Twitter Kit, so this
// project carries the few classes its sign-in code calls.
package com.twitter.sdk.android.core

/**
 * An OAuth 1.0a user token and its secret.
 */
class TwitterAuthToken(@JvmField val token: String?, @JvmField val secret: String?)
