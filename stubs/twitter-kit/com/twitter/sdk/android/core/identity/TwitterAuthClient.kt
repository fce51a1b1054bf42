// Stand-in for Twitter Kit, not the real library: no registry serves Twitter Kit, so this
// project carries the few classes its sign-in code calls.
package com.twitter.sdk.android.core.identity

import android.app.Activity
import android.content.Intent
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthException
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession

/**
 * Starts Twitter authorization. No Twitter app or sign-in service exists for this build, so an
 * authorization is answered at once on the callback's failure path; nothing is ever pending.
 */
class TwitterAuthClient {
    private val core = TwitterCore.getInstance()

    /** The authorization in progress; stays empty, as none is ever started here. */
    val authState = AuthState()

    val requestCode: Int get() = core.authConfig.requestCode

    fun authorize(activity: Activity, callback: Callback<TwitterSession>) {
        if (activity.isFinishing) {
            Twitter.getLogger().e(TAG, "Cannot authorize, activity is finishing.", null)
            return
        }
        callback.failure(TwitterAuthException("Authorize failed: Twitter sign-in is not available."))
    }

    /**
     * Completes a pending authorization; as none is ever started, a result only gets logged.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Twitter.getLogger().d(TAG, "onActivityResult called with $requestCode $resultCode", null)
        Twitter.getLogger().e(TAG, "Authorize not in progress", null)
    }

    private companion object {
        const val TAG = "Twitter"
    }
}
