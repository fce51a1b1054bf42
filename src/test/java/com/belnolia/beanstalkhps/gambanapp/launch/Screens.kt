package com.belnolia.beanstalkhps.gambanapp.launch

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.test.core.app.ApplicationProvider
import app.account.LoginUseCase
import app.di.AppComponent
import app.di.InjectableApplication
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric

/**
 * Steps the screen tests share: the app started as the launcher starts it (MainActivity after
 * Device.prepare()), with or without an account of the stand-in signed in, and the screens the
 * licence check keeps a user from opened by the navigation graph.
 */
object Screens {
    const val PASSWORD = "Tr1cky-Pass-42"

    /** Starts MainActivity and waits until its loading screen has routed. */
    fun start(): MainActivity {
        Device.prepare()
        return launch()
    }

    /**
     * Signs the stand-in's account [email] (Backend.register, with [PASSWORD]) in through the app's
     * LoginUseCase, as a sign-in on the device does, then starts MainActivity.
     */
    fun startSignedIn(email: String): MainActivity {
        Device.prepare()
        val component = ApplicationProvider.getApplicationContext<InjectableApplication>().generatedComponent() as AppComponent
        runBlocking { LoginUseCase(component.featureRepository.get()).login(email, PASSWORD) }
        return launch()
    }

    private fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Device.runUntil { activity.destination().let { it != null && it != R.id.loadingFragment } }
        return activity
    }

    fun Activity.destination() = findNavController(R.id.main_nav_host).currentDestination?.id

    /** Waits until the navigation has reached [destination] and its screen is shown; returns where it is then. */
    fun Activity.reach(destination: Int): Int? {
        val shown = { top()?.takeIf { it.view?.isShown == true }?.javaClass?.name }
        val expected = { findNavController(R.id.main_nav_host).currentDestination.let { (it as? FragmentNavigator.Destination)?.className ?: (it as? DialogFragmentNavigator.Destination)?.className } }
        Device.runUntil { destination() == destination && shown() == expected() }
        return destination()
    }

    /** Opens [destination] by the navigation graph and waits until it is shown. */
    fun Activity.open(destination: Int, args: Bundle? = null) {
        findNavController(R.id.main_nav_host).navigate(destination, args)
        reach(destination)
    }

    /** The fragment or dialog on top (a dialog has a window of its own, out of the activity's findViewById). */
    private fun Activity.top() = (this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.lastOrNull()

    /** The view [id] of the screen or dialog on top. */
    fun <T : View> Activity.find(id: Int): T? = top()?.view?.findViewById(id)

    /** Waits until [id] is shown and enabled on the screen on top, then clicks it. */
    fun Activity.click(id: Int) {
        Device.runUntil { find<View>(id)?.let { it.isShown && it.isEnabled } == true }
        checkNotNull(find<View>(id)) { "no view ${resources.getResourceEntryName(id)}" }.performClick()
    }

    /** Waits until the field [id] is shown on the screen on top, then sets its text. */
    fun Activity.type(id: Int, text: String) {
        Device.runUntil { find<EditText>(id)?.isShown == true }
        checkNotNull(find<EditText>(id)) { "no field ${resources.getResourceEntryName(id)}" }.setText(text)
    }

    /** Waits for the message [res] (Messenger's snackbar); its text once shown, else the last one the screen showed. */
    fun Activity.message(res: Int): CharSequence? {
        val texts = { snackbarTexts(window.decorView) }
        Device.runUntil(10) { getString(res) in texts() }
        return texts().firstOrNull { it == getString(res) } ?: texts().lastOrNull()
    }

    private fun snackbarTexts(view: View): List<String> = when {
        view is TextView && view.id == com.google.android.material.R.id.snackbar_text -> listOf(view.text.toString())
        view is ViewGroup -> view.children.flatMap { snackbarTexts(it) }.toList()
        else -> listOf()
    }
}
