package login

import app.login.LoginData

/**
 * Told the outcome of a Google sign-in started through app.login.GoogleLoginHelper.
 */
interface GoogleLoginCallback {
    /** The account's token, names and e-mail. */
    fun onGoogleLogin(loginData: LoginData)

    /** Sign-in ended without an account (failed, cancelled or incomplete). */
    fun onGoogleLoginResult(success: Boolean)
}
