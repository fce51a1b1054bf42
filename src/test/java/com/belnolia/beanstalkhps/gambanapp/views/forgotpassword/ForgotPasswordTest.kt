package com.belnolia.beanstalkhps.gambanapp.views.forgotpassword

import android.view.View
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen.click
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen.message
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen.type
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.PASSWORD
import com.belnolia.beanstalkhps.gambanapp.views.passwordlink.PasswordLinkFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Forgot password, from the login screen: the stand-in mails a reset link to a known account, not to an unknown one. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ForgotPasswordTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun knownEmailGetsTheResetMailAndUnknownShowsTheError() {
        backend.start()
        backend.register("reset@example.test", PASSWORD)
        Device.prepare()
        val activity = OnScreen.start()
        activity.click(R.id.btn_login)
        activity.click(R.id.tv_forgotten_password)
        Screens.shown<ForgotPasswordFragment>(activity)
        activity.type(R.id.it_email, "nobody@example.test")
        activity.click(R.id.btn_reset)
        assertEquals(activity.getString(R.string.error_generic), activity.message(R.string.error_generic))
        assertEquals(R.id.forgotPasswordFragment, Screens.destination(activity))

        Thread.sleep(800) // the button drops clicks within 750 ms of the last one
        activity.type(R.id.it_email, "reset@example.test")
        activity.click(R.id.btn_reset)
        val resend = Screens.shown<PasswordLinkFragment>(activity).requireView().findViewById<View>(R.id.btnResend)
        val mail = JSONObject(backend.mails().last())
        assertEquals("resetPassword reset@example.test", mail.getString("kind") + " " + mail.getString("to"))
        runUntil(2) { resend.isEnabled }
        assertFalse("resend waits", resend.isEnabled)
    }
}
