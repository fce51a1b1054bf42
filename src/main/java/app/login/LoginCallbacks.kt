package app.login

import com.facebook.login.LoginResult
import login.SignInResultHandler

/**
 * Receives a Facebook sign-in started through [LoginManager.logIn]: the SDK's login result on
 * success, or success = false when the SDK reported an error; a cancel by the user counts as no
 * failure (nothing to show), as for Google and Twitter. The screens' view models are handed to the
 * helper as this callback.
 */
interface LoginCallback {
    fun onFacebookLogin(result: LoginResult)
    fun onFacebookLoginResult(success: Boolean)
}

/**
 * Receives the Google sign-in outcome from [GoogleLoginHelper]: the account data on success, or
 * success = false when the sign-in failed or the account lacks a required field. MainActivity
 * reports a sign-in that ended without an account through [onSignInFailed].
 */
interface GoogleLoginCallback : SignInResultHandler {
    fun onGoogleLogin(loginData: LoginData)
    fun onGoogleLoginResult(success: Boolean)

    /** A cancel by the user counts as no failure (nothing to show), as for Twitter. */
    override fun onSignInFailed(cancelled: Boolean) = onGoogleLoginResult(cancelled)
}

/**
 * Receives the Twitter authorization outcome from [TwitterLoginHelper]: the session's token on
 * success, or success = false when authorization failed.
 */
interface TwitterLoginCallback {
    fun onTwitterLogin(loginData: TwitterToken)
    fun onTwitterLoginResult(success: Boolean)
}

/**
 * The OAuth 1.0a token and secret of the authorized Twitter session.
 */
data class TwitterToken(val token: String, val tokenSecret: String)
