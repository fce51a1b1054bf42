package app.login

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import logging.Logger2
import login.GoogleLoginCallback
import requests.ActivityRequestCode

class GoogleLoginHelper {
    var signInClient: GoogleSignInClient? = null
    private var callback: GoogleLoginCallback? = null

    /**
     * Starts the Google sign-in screen; any exception is reported to the callback as a non-cancelled failure.
     */
    fun startSignIn(activity: FragmentActivity, callback: GoogleLoginCallback) {
        this.callback = callback
        try {
            activity.startActivityForResult(
                signInClient!!.signInIntent,
                ActivityRequestCode.GoogleSignIn.code
            )
        } catch (e: Exception) {
            // Only exceptions thrown while starting the activity reach here; they are reported as
            // non-cancelled failures.
            Logger2.log("Tried to login with Google but got an exception.", e)
            this.callback?.onGoogleLoginResult(false)
        }
    }

    /**
     * Passes the account's token, names and email to the callback, or reports a failure
     * when any of them is missing.
     */
    fun handleSignInResult(account: GoogleSignInAccount) {
        val token = account.idToken
        val firstName = account.givenName
        val lastName = account.familyName
        val email = account.email
        // All four values are required; a missing one turns the result into a non-cancelled
        // failure.
        if (token !== null && firstName !== null && lastName !== null && email !== null) {
            this.callback?.onGoogleLogin(
                LoginData(
                    token = token,
                    firstName = firstName,
                    lastName = lastName,
                    email = email
                )
            )
        } else {
            this.callback?.onGoogleLoginResult(false)
        }

    }
}
