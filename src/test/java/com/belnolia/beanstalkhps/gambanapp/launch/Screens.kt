package com.belnolia.beanstalkhps.gambanapp.launch

import android.view.View
import android.widget.CheckBox
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.account.LoginUseCase
import app.di.AppComponent
import app.di.InjectableApplication
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import kotlinx.coroutines.runBlocking

/** A user's way to the screens of a signed-in account: the log-in, the launcher's start and the navigation graph. */
object Screens {
    const val PASSWORD = "Tr1cky-Pass-42"

    /**
     * Registers [email] on the started [backend] with its e-mail verified, signs it in as the log-in
     * screen does (after Device.prepare()), then starts MainActivity and lets its loading screen
     * route (an account without a licence).
     */
    fun signIn(backend: Backend, email: String): MainActivity {
        backend.register(email, PASSWORD, verify = true)
        val component = ApplicationProvider.getApplicationContext<InjectableApplication>().generatedComponent() as AppComponent
        runBlocking { LoginUseCase(component.featureRepository.get()).login(email, PASSWORD) }
        return OnScreen.start()
    }

    fun destination(activity: FragmentActivity) = activity.findNavController(R.id.main_nav_host).currentDestination?.id

    /** Follows [action] of the navigation graph (how screens behind the licence check are reached) and returns the screen it shows. */
    inline fun <reified T : Fragment> open(activity: FragmentActivity, action: Int): T {
        activity.findNavController(R.id.main_nav_host).navigate(action)
        return shown(activity)
    }

    /** The screen or dialog of type [T] that the navigation host shows, once it has resumed. */
    inline fun <reified T : Fragment> shown(activity: FragmentActivity): T {
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
        val shown = { host.childFragmentManager.fragments.filterIsInstance<T>().lastOrNull()?.takeIf { it.isResumed } }
        runUntil { shown() != null }
        return checkNotNull(shown()) { "${T::class.simpleName} not shown" }
    }

    /** In a list's filter dialog (links and support, perks): ticks [tag] and applies it. */
    fun filterBy(dialog: Fragment, tag: String) {
        val tags = dialog.requireView().findViewById<RecyclerView>(R.id.rv_filters)
        runUntil(5) { tags.childCount > 0 }
        tags.children.map { it as CheckBox }.first { it.text == tag }.performClick()
        dialog.requireView().findViewById<View>(R.id.btn_apply).performClick()
    }
}
