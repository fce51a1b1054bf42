package app.login

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.facebook.FacebookActivity
import fensatix.FensaTix
import fbcallbacks.CallbackRegistry
import fbcallbacks.RequestCodes
import fbcore.AccessToken
import fbcore.FacebookException
import fbcore.FacebookSdk
import fblogin.CodeChallengeMethod
import fblogin.DefaultAudience
import fblogin.LoginLoggerHolder
import fblogin.LoginRequest
import fblogin.SdkLoginManager
import io.sentry.android.core.SentryLogcatAdapter
import org.json.JSONException
import org.json.JSONObject
import pkce.PkceUtil
import java.security.SecureRandom
import java.util.Collections
import java.util.UUID
import kotlin.random.asKotlinRandom

/**
 * Starts a Facebook read-permission login with OpenID nonce and PKCE, logging start and failure
 * events; throws when FacebookActivity cannot be launched.
 */
class LoginManager {
    private val permissions = listOf("public_profile", "email")

    init {
        val callbackManager = CallbackRegistry()
        SdkLoginManager.getInstance()
        val requestCode = RequestCodes.Login.toInt()
        // Registers the login result handler under the login request code on this local registry
        // instance.
        callbackManager.callbacks[requestCode] = CallbackRegistry.Callback { resultCode, data ->
            SdkLoginManager.getInstance().onActivityResult(resultCode, data)
        }
    }

    fun logIn(activity: FragmentActivity, callback: LoginCallback) {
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
        require(nonce.isNotEmpty() && !nonce.contains(' ') && PkceUtil.isValidCodeVerifier(codeVerifier))

        val permissionSet = HashSet<String>(permissions)
        // The set removes duplicates, so "openid" appears once even if it is already listed.
        permissionSet.add("openid")
        val requestPermissions: Set<String> = Collections.unmodifiableSet(permissionSet)

        SentryLogcatAdapter.w(
            SdkLoginManager.TAG,
            "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult()."
        )

        // Fall back to the plain method when the challenge cannot be hashed
        var codeChallengeMethod = CodeChallengeMethod.S256
        val codeChallenge: String = try {
            PkceUtil.generateCodeChallenge(codeVerifier)
        } catch (e: FacebookException) {
            // With PLAIN the challenge is the verifier itself.
            codeChallengeMethod = CodeChallengeMethod.PLAIN
            codeVerifier
        }

        val loginRequest = LoginRequest(
            requestPermissions.toSet(),
            FacebookSdk.getApplicationId(),
            UUID.randomUUID().toString(),
            nonce,
            codeVerifier,
            codeChallenge,
            codeChallengeMethod
        )
        // Marked as reauthorization whenever a current access token is still active.
        loginRequest.isReauthorize = AccessToken.isCurrentAccessTokenActive()
        loginRequest.messengerPageId = null
        loginRequest.resetMessengerState = false
        loginRequest.isFamilyLogin = false
        loginRequest.shouldSkipAccountDeduplication = false

        val startLogger = LoginLoggerHolder.getLogger(activity)
        if (startLogger != null) {
            val eventName = if (loginRequest.isFamilyLogin) "foa_mobile_login_start" else "fb_mobile_login_start"
            // Logging is skipped for loggers FensaTix has flagged, and any throwable is handed
            // to FensaTix, so logging never stops the login.
            if (!FensaTix.isObjectCrashing(startLogger)) {
                try {
                    val bundle = LoginLoggerHolder.newAuthorizationLoggingBundle(loginRequest.authId)
                    try {
                        val extras = JSONObject()
                        extras.put("login_behavior", "NATIVE_WITH_FALLBACK")
                        extras.put("request_code", RequestCodes.Login.toInt())
                        extras.put("permissions", TextUtils.join(",", loginRequest.permissions))
                        extras.put("default_audience", DefaultAudience.FRIENDS.toString())
                        extras.put("isReauthorize", loginRequest.isReauthorize)
                        val facebookVersion = startLogger.facebookVersion
                        if (facebookVersion != null) {
                            extras.put("facebookVersion", facebookVersion)
                        }
                        extras.put("target_app", "facebook")
                        bundle.putString("6_extras", extras.toString())
                    } catch (e: JSONException) {
                    }
                    startLogger.logger.logEvent(bundle, eventName)
                } catch (e: Throwable) {
                    FensaTix.handleThrowable(startLogger, e)
                }
            }
        }

        val loginRequestCode = RequestCodes.Login
        val staticRequestCode = loginRequestCode.toInt()
        val staticCallback = CallbackRegistry.Callback { resultCode, data ->
            SdkLoginManager.getInstance().onActivityResult(resultCode, data)
        }
        // Under the shared lock the first registered callback for this code wins; an existing one
        // is never replaced.
        synchronized(CallbackRegistry.lock) {
            if (!CallbackRegistry.staticCallbacks.containsKey(staticRequestCode)) {
                CallbackRegistry.staticCallbacks[staticRequestCode] = staticCallback
            }
        }

        val intent = Intent()
        intent.setClass(FacebookSdk.getApplicationContext(), FacebookActivity::class.java)
        intent.action = loginRequest.loginBehavior.toString()
        val requestBundle = Bundle()
        requestBundle.putParcelable("request", loginRequest)
        intent.putExtra("com.facebook.LoginFragment:Request", requestBundle)
        // Starts the activity only if it resolves; a successful start returns and skips the
        // failure path below.
        if (FacebookSdk.getApplicationContext().packageManager.resolveActivity(intent, 0) != null) {
            try {
                activity.startActivityForResult(intent, loginRequestCode.toInt())
                return
            } catch (e: ActivityNotFoundException) {
            }
        }

        // Reached when FacebookActivity does not resolve or starting it throws
        // ActivityNotFoundException; the failure is logged, then thrown.
        val exception = FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
        val completeLogger = LoginLoggerHolder.getLogger(activity)
        if (completeLogger != null) {
            val extras = HashMap<String, String>()
            extras["try_login_activity"] = "0"
            val authId = loginRequest.authId
            val eventName = if (loginRequest.isFamilyLogin) "foa_mobile_login_complete" else "fb_mobile_login_complete"
            if (!FensaTix.isObjectCrashing(completeLogger)) {
                try {
                    val bundle = LoginLoggerHolder.newAuthorizationLoggingBundle(authId)
                    bundle.putString("2_result", "error")
                    if (exception.message != null) {
                        bundle.putString("5_error_message", exception.message)
                    }
                    // extras always holds "try_login_activity" here, so the extras string is
                    // always added.
                    val extrasJson = if (extras.isNotEmpty()) JSONObject(extras as Map<*, *>) else null
                    if (extrasJson != null) {
                        bundle.putString("6_extras", extrasJson.toString())
                    }
                    completeLogger.logger.logEvent(bundle, eventName)
                } catch (e: Throwable) {
                    FensaTix.handleThrowable(completeLogger, e)
                }
            }
        }
        throw exception
    }
}
