package app.login

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.twitter.sdk.android.core.SessionManager
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import io.sentry.android.core.SentryLogcatAdapter
import base.BaseViewModel

/**
 * Sets up the shared TwitterCore once and starts Twitter authorization through
 * [TwitterAuthClient].
 */
class TwitterLoginHelper(context: Context) {
    val sessionHelper: TwitterAuthClient
    private val twitterCallback = CallbackWrapper(this, 0)
    var callback: BaseViewModel? = null

    init {
        val applicationContext = context.applicationContext
        // This build has no Twitter app registration, so there is no consumer key or secret.
        val twitterAuthConfig =
            TwitterAuthConfig("", "")
        // Only the first helper's config creates the shared instance; later helpers reuse it.
        TwitterCore.initialize(applicationContext, twitterAuthConfig)
        sessionHelper =
            TwitterAuthClient()
    }

    fun authorize(activity: FragmentActivity, callback: TwitterLoginCallback) {
        // The callback must also be a BaseViewModel, or this cast throws.
        this.callback = callback as BaseViewModel
        val sessionManager: SessionManager =
            TwitterCore.getInstance().sessionManager
        // Clear the previously active session before starting a new authorization
        sessionManager.clearActiveSession()
        // A finishing activity cannot host the flow; this only logs, and the callback is never
        // notified.
        if (activity.isFinishing) {
            SentryLogcatAdapter.e("Twitter", "Cannot authorize, activity is finishing.", null)
            return
        }
        // Results reach twitterCallback (kind 0), which forwards them to this.callback.
        sessionHelper.authorize(activity, twitterCallback)
    }
}
