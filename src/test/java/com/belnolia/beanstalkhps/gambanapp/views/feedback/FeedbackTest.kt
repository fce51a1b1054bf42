package com.belnolia.beanstalkhps.gambanapp.views.feedback

import android.widget.TextView
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.PASSWORD
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.click
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.find
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.open
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.reach
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.type
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import org.json.JSONObject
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

    /** Opens [screen], sends [text] with [button]; returns the thank-you dialog's message. */
    private fun MainActivity.send(screen: Int, field: Int, button: Int, text: String): CharSequence {
        open(screen)
        type(field, text)
        click(button)
        assertEquals(R.id.submissionThankYouDialog, reach(R.id.submissionThankYouDialog))
        return find<TextView>(R.id.tv_message)!!.text
    }

    private fun lastUpload() = JSONObject(backend.records("uploads.jsonl").last()).let { "${it["kind"]} ${it["body"]}" }

    @Test
    fun feedbackAndFeatureRequestReachTheBackend() {
        backend.start()
        backend.register("feedback@example.test", PASSWORD, verify = true)
        val activity = Screens.startSignedIn("feedback@example.test")
        assertEquals(activity.getText(R.string.submissionthankyou_feedback),
            activity.send(R.id.feedbackFragment, R.id.it_feedback, R.id.btn_submit, "Works well"))
        assertEquals("""feedback {"Feedback":"Works well"}""", lastUpload())
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(activity.getText(R.string.submissionthankyou_submission),
            activity.send(R.id.featureRequestFragment, R.id.it_feature, R.id.btn_request, "A dark theme"))
        assertEquals("""feedback {"Feedback":"A dark theme"}""", lastUpload())
    }
}
