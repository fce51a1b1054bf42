package com.belnolia.beanstalkhps.gambanapp.ui.deeplink

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/** A text shared into the app: a referral is stored and confirmed, anything else is refused. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DeeplinkActivityTest {

    /** Shares [text] with the app and returns the message of the alert it shows. */
    private fun share(text: String): String {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            .setClass(ApplicationProvider.getApplicationContext(), DeeplinkActivity::class.java)
        Robolectric.buildActivity(DeeplinkActivity::class.java, intent).setup()
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowDialog.getLatestDialog()?.isShowing != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        val dialog = ShadowDialog.getLatestDialog()
        return dialog.findViewById<TextView>(android.R.id.message).text.toString()
    }

    private fun storedReference(app: Application) =
        app.getSharedPreferences("referral", Context.MODE_PRIVATE).getString("reference", null)

    @Test
    fun sharedReferralIsStoredAndConfirmed() {
        Device.prepare()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val message = share("Join me on the app\nref: X7Q2\nVia: a friend")
        assertEquals(app.getString(R.string.deeplink_success_text), message)
        assertEquals("ref: X7Q2", storedReference(app))
    }

    @Test
    fun unreadableTextShowsTheWrongAppAlert() {
        Device.prepare()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val message = share("Just a note without a referral")
        assertEquals(app.getString(R.string.deeplink_wrong_app_text), message)
        assertNull(storedReference(app))
    }
}
