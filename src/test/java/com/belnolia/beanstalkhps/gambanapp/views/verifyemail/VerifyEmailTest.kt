package com.belnolia.beanstalkhps.gambanapp.views.verifyemail

import android.view.View
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen.click
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen.type
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.PASSWORD
import com.belnolia.beanstalkhps.gambanapp.views.emailnotverified.EmailNotVerifiedDialog
import com.belnolia.beanstalkhps.gambanapp.views.registerweb.RegisterWebFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** Verify e-mail, where an account whose e-mail is not verified yet logs in. */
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
        Device.prepare()
        val activity = OnScreen.start()
        activity.click(R.id.btn_login)
        activity.type(R.id.itEmail, "verify@example.test")
        activity.type(R.id.itPassword, PASSWORD)
        activity.click(R.id.btn_login)
        Screens.shown<VerifyEmailFragment>(activity)
        // "Verified" before the link is followed.
        activity.click(R.id.btnVerified)
        Screens.shown<EmailNotVerifiedDialog>(activity)
        activity.click(R.id.btnClose)
        // With no e-mail app on the device, "open e-mail" leaves the screen as it is.
        shadowOf(activity.application).checkActivities(true)
        activity.click(R.id.btnOpenEmail)
        Screens.shown<VerifyEmailFragment>(activity)

        val sent = backend.mails().size
        activity.click(R.id.btnResend)
        runUntil { backend.mails().size > sent }
        val mail = JSONObject(backend.mails().last())
        assertEquals("verifyEmail verify@example.test", mail.getString("kind") + " " + mail.getString("to"))
        val resend = Screens.shown<VerifyEmailFragment>(activity).requireView().findViewById<View>(R.id.btnResend)
        runUntil(2) { !resend.isEnabled }
        assertFalse("resend waits", resend.isEnabled)

        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI(mail.getString("link"))).build(), HttpResponse.BodyHandlers.ofString())
        // Verified, without a licence: this build pays on the web.
        Screens.shown<RegisterWebFragment>(activity)
    }
}
