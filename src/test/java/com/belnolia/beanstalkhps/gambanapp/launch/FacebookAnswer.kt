package com.belnolia.beanstalkhps.gambanapp.launch

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.view.View
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenClaims
import com.facebook.AuthenticationTokenHeader
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * Facebook's side of a sign-in, which is not rebuilt here: FacebookActivity (facebook-common) ends
 * as on a device, with the result intent that facebook-login reads, for the request the app
 * started it with. Tests answer through it what the user and Facebook's servers would.
 */
object FacebookAnswer {
    /** Taps the Facebook button [button] of [activity] and ends the FacebookActivity it starts with the result [answer] makes of its request. */
    fun tap(activity: Activity, button: Int, answer: (LoginClient.Request) -> LoginClient.Result) {
        Thread.sleep(800) // the app's buttons drop clicks within 750 ms of the last one
        activity.findViewById<View>(button).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        check(started?.intent?.component?.className == FacebookActivity::class.java.name) { "no FacebookActivity started" }
        val request = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val result = answer(request)
        // As facebook-login's LoginFragment ends the activity: a cancel as RESULT_CANCELED, the rest as RESULT_OK.
        val code = if (result.code == LoginClient.Result.Code.CANCEL) Activity.RESULT_CANCELED else Activity.RESULT_OK
        shadowOf(activity).receiveResult(started.intent, code, Intent().putExtra(RESULT_KEY, result))
    }

    /** A sign-in Facebook grants: an access token for the requested permissions and an OpenID token with the account's names and e-mail. */
    fun signedIn(request: LoginClient.Request, token: String, givenName: String, familyName: String, email: String): LoginClient.Result {
        val app = FacebookSdk.getApplicationId()
        val access = AccessToken(token, app, "fb-$token", request.permissions, null, null, AccessTokenSource.WEB_VIEW, null, null, null)
        val now = System.currentTimeMillis() / 1000
        val claims = AuthenticationTokenClaims(UUID.randomUUID().toString(), "https://facebook.com", app, request.nonce, now + 3600, now,
            "fb-$token", "$givenName $familyName", givenName, null, familyName, email)
        // In the parcelled form FacebookActivity hands on (the raw token's signature is checked against Facebook's servers).
        val parcel = Parcel.obtain()
        parcel.writeString("header.claims.signature")
        parcel.writeString(request.nonce)
        parcel.writeParcelable(AuthenticationTokenHeader("RS256", "JWT", "key-1"), 0)
        parcel.writeParcelable(claims, 0)
        parcel.writeString("signature")
        parcel.setDataPosition(0)
        return LoginClient.Result.createCompositeTokenResult(request, access, AuthenticationToken.CREATOR.createFromParcel(parcel))
    }

    /** The extra facebook-login reads the result from (LoginFragment.RESULT_KEY, internal to the library). */
    private const val RESULT_KEY = "com.facebook.LoginFragment:Result"
}
