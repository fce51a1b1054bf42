package app.login

import app.headers.ResponseBody
import app.altelio.SharedDelegate
import com.twitter.sdk.android.core.internal.oauth.OAuth1aService
import com.twitter.sdk.android.core.models.User
import com.twitter.sdk.android.tweetcomposer.ComposerView
import components.ComponentContainer
import errors.IllegalStateError
import twitterkit.BaseCallback
import twitterkit.TwitterCore
import twitterkit.TwitterException
import twitterkit.TwitterSession
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * kind selects the target: 0 is a TwitterLoginHelper, 1 is a BaseCallback, and anything else is a
 * ComponentContainer whose view is a ComposerView.
 */
internal class CallbackWrapper(val target: Any, val kind: Int) : BaseCallback() {
    override fun onFailure(exception: IllegalStateError) {
        when (this.kind) {
            0 -> {
                // Only these two messages count as a user cancellation; every other failure is
                // reported as not cancelled.
                val cancel =
                    exception.message == "Failed to get authorization, bundle incomplete" || exception.message == "Authorization failed, request was canceled."
                ((this.target as TwitterLoginHelper).callback as TwitterLoginCallback?)?.onFailure(cancel)

            }

            1 -> (target as BaseCallback).onFailure(exception)
            else -> {
                ((target as ComponentContainer).view as ComposerView).setProfilePhotoView(null)
            }
        }
    }

    override fun onSuccess(result: SharedDelegate) {
        when (this.kind) {
            0 -> {
                val helper = target as TwitterLoginHelper
                // Token and secret come from the current session, not from the result.
                val session =
                    TwitterCore.getInstance().sessionManager.currentSession as TwitterSession
                // Without a registered callback the success is dropped.
                if (helper.callback != null) {
                    (helper.callback as TwitterLoginCallback).onSuccess(TwitterToken(session.authToken.token, session.authToken.secret))
                }


            }

            1 -> {
                val delegateCallback = target as BaseCallback

                val builder = StringBuilder()
                var reader: BufferedReader? = null
                try {
                    // The inner finally closes the reader even when reading fails; an IOException
                    // from reading or closing is reported as a failure.
                    try {
                        reader = BufferedReader(InputStreamReader((result.wrapped as ResponseBody).source().inputStream()))
                        while (true) {
                            // Lines are joined without separators.
                            val line = reader.readLine() ?: break
                            builder.append(line)
                        }
                    } finally {
                        reader?.close()
                    }
                    val s = builder.toString()
                    val oauthResponse = OAuth1aService.parseAuthResponse(s)

                    // An unparseable body is reported with its raw text.
                    if (oauthResponse == null) {
                        delegateCallback.onFailure(TwitterException("Failed to parse auth response: $s"))
                    } else {
                        delegateCallback.onSuccess(SharedDelegate(oauthResponse))
                    }
                } catch (e: IOException) {
                    delegateCallback.onFailure(TwitterException(e.message, e))
                }
            }

            else -> {
                ((target as ComponentContainer).view as ComposerView).setProfilePhotoView(result.wrapped as User?)

            }
        }
    }
}
