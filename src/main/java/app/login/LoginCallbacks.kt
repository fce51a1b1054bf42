package app.login

/**
 * Receives a Facebook sign-in started through [LoginManager.logIn]. The screens' view models are
 * handed to the helper as this callback.
 */
interface LoginCallback

/**
 * Receives the Google sign-in outcome from [GoogleLoginHelper]: the account data on success, or
 * success = false when the sign-in failed or the account lacks a required field.
 */
interface GoogleLoginCallback {
    fun onGoogleLogin(loginData: LoginData)
    fun onGoogleLoginResult(success: Boolean)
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
