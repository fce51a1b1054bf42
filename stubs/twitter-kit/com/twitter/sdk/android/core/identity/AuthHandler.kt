// Stand-in for Twitter Kit, not the real library: no registry serves Twitter Kit, so this
// project carries the few classes its sign-in code calls.
package com.twitter.sdk.android.core.identity

import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.TwitterSession

/**
 * One started authorization and the [callback] its result goes to.
 */
class AuthHandler(val callback: Callback<TwitterSession>)
