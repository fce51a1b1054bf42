package com.belnolia.beanstalkhps.gambanapp.views.feedback

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen.click
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen.type
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import com.belnolia.beanstalkhps.gambanapp.views.featurerequest.FeatureRequestFragment
import com.belnolia.beanstalkhps.gambanapp.views.submissionthankyou.SubmissionThankYouDialog
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Feedback and feature requests: the text reaches the stand-in and a thank-you dialog follows. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FeedbackTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    /** Opens [T] by the graph ([screen]), sends [text] with [button]; returns the thank-you dialog's message. */
    private inline fun <reified T : Fragment> MainActivity.send(screen: Int, field: Int, button: Int, text: String): CharSequence {
        Screens.open<T>(this, screen)
        type(field, text)
        click(button)
        return Screens.shown<SubmissionThankYouDialog>(this).requireView().findViewById<TextView>(R.id.tv_message).text
    }

    @Test
    fun feedbackAndFeatureRequestReachTheBackend() {
        backend.start()
        Device.prepare()
        val activity = Screens.signIn(backend, "feedback@example.test")
        assertEquals(activity.getText(R.string.submissionthankyou_feedback),
            activity.send<FeedbackFragment>(R.id.feedbackFragment, R.id.it_feedback, R.id.btn_submit, "Works well"))
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(activity.getText(R.string.submissionthankyou_submission),
            activity.send<FeatureRequestFragment>(R.id.featureRequestFragment, R.id.it_feature, R.id.btn_request, "A dark theme"))
        val sent = JSONArray(backend.uploads("feedback"))
        assertEquals(listOf("Works well", "A dark theme"), List(sent.length()) { sent.getJSONObject(it).getJSONObject("body")["Feedback"] })
    }
}
