package com.belnolia.beanstalkhps.gambanapp.launch

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import org.robolectric.Robolectric

/**
 * What a user does on the screen or dialog on top of the navigation host (a dialog has a window of
 * its own, out of the activity's findViewById): its views found by id, clicked, typed into, and the
 * messages the screen shows.
 */
object OnScreen {
    /** Starts MainActivity (after Device.prepare()) as the launcher does and lets its loading screen route. */
    fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil { Screens.destination(activity).let { it != null && it != R.id.loadingFragment } }
        return activity
    }

    /** The view [id] of the screen or dialog on top. */
    fun <T : View> FragmentActivity.find(id: Int): T? = supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
        .childFragmentManager.fragments.lastOrNull()?.view?.findViewById(id)

    /** Waits until [id] is shown and enabled on the screen on top, then clicks it. */
    fun FragmentActivity.click(id: Int) {
        runUntil { find<View>(id)?.let { it.isShown && it.isEnabled } == true }
        checkNotNull(find<View>(id)) { "no view ${resources.getResourceEntryName(id)}" }.performClick()
    }

    /** Waits until the field [id] is shown on the screen on top, then sets its text. */
    fun FragmentActivity.type(id: Int, text: String) {
        runUntil { find<EditText>(id)?.isShown == true }
        checkNotNull(find<EditText>(id)) { "no field ${resources.getResourceEntryName(id)}" }.setText(text)
    }

    /** Waits for the message [res] (Messenger's snackbar); its text once shown, else the last one the screen showed. */
    fun FragmentActivity.message(res: Int): CharSequence? {
        val texts = { snackbarTexts(window.decorView) }
        runUntil(10) { getString(res) in texts() }
        return texts().firstOrNull { it == getString(res) } ?: texts().lastOrNull()
    }

    private fun snackbarTexts(view: View): List<String> = when {
        view is TextView && view.id == com.google.android.material.R.id.snackbar_text -> listOf(view.text.toString())
        view is ViewGroup -> view.children.flatMap { snackbarTexts(it) }.toList()
        else -> listOf()
    }
}
