// Stand-in for Twitter Kit, not the real library: no registry serves Twitter Kit, so this
// project carries the few classes its sign-in code calls.
package com.twitter.sdk.android.core.identity

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.TwitterAuthException
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession

/**
 * Starts Twitter authorization. No Twitter app or sign-in service exists for this build, so an
 * authorization is answered at once on the callback's failure path; nothing is ever pending.
 */
class TwitterAuthClient {
    private val core = TwitterCore.getInstance()

    val requestCode: Int get() = core.authConfig.requestCode

    fun authorize(activity: Activity, callback: Callback<TwitterSession>) {
        if (activity.isFinishing) {
            Log.e(TAG, "Cannot authorize, activity is finishing.")
            return
        }
        callback.failure(TwitterAuthException("Authorize failed: Twitter sign-in is not available."))
    }

    /**
     * Completes a pending authorization; as none is ever started, a result only gets logged.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "onActivityResult called with $requestCode $resultCode")
        Log.e(TAG, "Authorize not in progress")
    }

    private companion object {
        const val TAG = "Twitter"
    }
}
