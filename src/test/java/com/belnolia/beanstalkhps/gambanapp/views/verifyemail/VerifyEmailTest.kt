package com.belnolia.beanstalkhps.gambanapp.views.verifyemail

import android.view.View
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.PASSWORD
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.click
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.destination
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.find
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.reach
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** Verify e-mail, where a signed-in account with an unverified e-mail starts. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class VerifyEmailTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun resendMailsTheLinkAndFollowingItMovesOn() {
        backend.start()
        backend.register("verify@example.test", PASSWORD)
        val activity = Screens.startSignedIn("verify@example.test")
        assertEquals(R.id.verifyEmailFragment, activity.destination())
        // "Verified" before the link is followed.
        activity.click(R.id.btnVerified)
        assertEquals(R.id.emailNotVerifiedDialog, activity.reach(R.id.emailNotVerifiedDialog))
        activity.click(R.id.btnClose)
        activity.reach(R.id.verifyEmailFragment)

        val sent = backend.records("mail.jsonl").size
        activity.click(R.id.btnResend)
        runUntil { backend.records("mail.jsonl").size > sent }
        val mail = JSONObject(backend.records("mail.jsonl").last())
        assertEquals("verifyEmail verify@example.test", mail.getString("kind") + " " + mail.getString("to"))
        val resend = activity.find<View>(R.id.btnResend)!!
        runUntil(2) { !resend.isEnabled }
        assertFalse("resend waits", resend.isEnabled)

        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI(mail.getString("link"))).build(), HttpResponse.BodyHandlers.ofString())
        runUntil { activity.destination().let { it != R.id.verifyEmailFragment && it != R.id.loadingFragment } }
        // Verified, without a licence: this build pays on the web.
        assertEquals(R.id.registerWebFragment, activity.destination())
    }
}
