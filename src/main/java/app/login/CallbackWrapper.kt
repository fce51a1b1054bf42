package app.login

import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession

/**
 * kind selects the target: 0 is a TwitterLoginHelper, and anything else is a Callback that the
 * result is handed on to.
 */
internal class CallbackWrapper(val target: Any, val kind: Int) : Callback<TwitterSession>() {
    override fun failure(exception: TwitterException) {
        when (this.kind) {
            0 -> {
                // Only these two messages count as a user cancellation, which is reported as true
                // (nothing to show); every other failure is reported as false (an error).
                val cancel =
                    exception.message == "Failed to get authorization, bundle incomplete" || exception.message == "Authorization failed, request was canceled."
                ((this.target as TwitterLoginHelper).callback as TwitterLoginCallback?)?.onTwitterLoginResult(cancel)

            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as Callback<TwitterSession>).failure(exception)
            }
        }
    }

    override fun success(result: Result<TwitterSession>) {
        when (this.kind) {
            0 -> {
                val helper = target as TwitterLoginHelper
                // Token and secret come from the active session, else from the result.
                val session =
                    TwitterCore.getInstance().sessionManager.activeSession ?: result.data
                // Without a registered callback the success is dropped.
                if (helper.callback != null) {
                    (helper.callback as TwitterLoginCallback).onTwitterLogin(TwitterToken(session.authToken.token.orEmpty(), session.authToken.secret.orEmpty()))
                }


            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as Callback<TwitterSession>).success(result)
            }
        }
    }
}
