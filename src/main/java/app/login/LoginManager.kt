package app.login

import androidx.fragment.app.FragmentActivity
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginConfiguration
import com.facebook.login.LoginResult
import com.facebook.login.LoginManager as SdkLoginManager
import java.security.SecureRandom
import java.util.UUID
import kotlin.random.asKotlinRandom

/**
 * Starts a Facebook read-permission login with OpenID nonce and PKCE through the Facebook SDK,
 * which logs the start and failure events; throws when FacebookActivity cannot be launched.
 */
open class LoginManager {
    private val permissions = listOf("public_profile", "email")

    /** The screen whose sign-in is in progress; it hears the outcome. */
    var callback: LoginCallback? = null

    private val facebookCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            callback?.onFacebookLogin(result)
        }

        override fun onCancel() {
            callback?.onFacebookLoginResult(true)
        }

        override fun onError(error: FacebookException) {
            callback?.onFacebookLoginResult(false)
        }
    }

    /** MainActivity.onActivityResult hands FacebookActivity's result to it. */
    val callbackManager = CallbackManagerImpl()

    init {
        SdkLoginManager.getInstance()
        val requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
        // Registers the login result handler under the login request code on the kept registry,
        // which hands the outcome to facebookCallback.
        callbackManager.registerCallback(requestCode) { resultCode, data ->
            SdkLoginManager.getInstance().onActivityResult(resultCode, data, facebookCallback)
        }
    }

    fun logIn(activity: FragmentActivity, callback: LoginCallback) {
        this.callback = callback
        SdkLoginManager.getInstance()
        // Only read permissions may be requested; any permission SdkLoginManager classifies as
        // publish aborts the login before any request is built.
        for (permission in permissions) {
            if (SdkLoginManager.isPublishPermission(permission)) {
                throw FacebookException("Cannot pass a publish or manage permission ($permission) to a request for read authorization")
            }
        }

        // A random UUID string is 36 characters of hex digits and hyphens, so it is never empty
        // and never contains a space.
        val nonce = UUID.randomUUID().toString()

        // PKCE code verifier: 43 to 128 characters from the unreserved URL characters
        val secureRandom = SecureRandom().asKotlinRandom()
        // 26 + 26 + 10 + 4 = 66 allowed characters.
        val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '.' + '_' + '~'
        // The length is picked uniformly from 43 to 128 inclusive, then each character
        // independently.
        val codeVerifier: String =
            List((43..128).random(secureRandom)) { allowedChars.random(secureRandom) }.joinToString("")
        // Throws IllegalArgumentException before any logging or activity start.
        require(nonce.isNotEmpty() && !nonce.contains(' ') && codeVerifier.length in 43..128 && codeVerifier.all { it in allowedChars })

        // The SDK adds "openid", hashes the challenge (S256, with the plain verifier as the
        // fallback), logs the start event, registers its result handler under the login request
        // code and starts FacebookActivity; when that cannot be started it logs the failure and
        // throws FacebookException.
        SdkLoginManager.getInstance().logIn(activity, LoginConfiguration(permissions, nonce, codeVerifier))
    }
}
