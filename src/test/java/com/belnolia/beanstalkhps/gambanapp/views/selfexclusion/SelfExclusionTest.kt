package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.nio.file.Files
import java.nio.file.Path

/** The self-exclusion layers of a signed-in account: listed from the stand-in, completed on it, and a change refused once the stand-in no longer lets the layer be completed. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SelfExclusionTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aListedLayerIsCompletedOnTheStandInAndOneThatCannotBeShowsTheError() {
        backend.start()
        Device.prepare()
        val activity = Screens.signIn(backend, "layers@example.test")
        val screen = Screens.open<SelfExclusionFragment>(activity, R.id.navButton_layers).requireView()
        val list = screen.findViewById<RecyclerView>(R.id.selfExclusionLayers)
        val layers = { (list.adapter as SelfExclusionAdapter).currentList }
        runUntil { layers().isNotEmpty() }
        assertEquals(listOf("Bank gambling block", "National self-exclusion scheme", "About layers"), layers().map { it.name })

        // The first layer shows in the detail pane; the stand-in records its completion and answers with it.
        val complete = screen.findViewById<View>(R.id.self_exclusion_detail_complete)
        val incomplete = screen.findViewById<View>(R.id.self_exclusion_detail_incomplete)
        complete.performClick()
        runUntil { layers()[0].completed && incomplete.visibility == View.VISIBLE }
        assertEquals(listOf(true, false, false), layers().map { it.completed })
        assertEquals(View.VISIBLE, incomplete.visibility)

        // The stand-in restarts with the bank block no longer completable: its change is refused and the pane shows the error.
        backend.stop()
        val data = Files.createTempFile("data", ".json")
        Files.writeString(data, Files.readString(Path.of("../stubs/backend/data.json"))
            .replace(Regex("(\"Id\": \"layer-bank\"[^}]*\"CanComplete\": )true"), "$1false"))
        backend.start(data)
        incomplete.performClick()
        val error = screen.findViewById<View>(R.id.error)
        runUntil(10) { error.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.generic_error), error.findViewById<TextView>(R.id.tvBody).text.toString())
        assertFalse(incomplete.isEnabled)
    }
}
