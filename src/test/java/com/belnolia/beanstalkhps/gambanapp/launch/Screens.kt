package com.belnolia.beanstalkhps.gambanapp.launch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.account.LoginUseCase
import app.di.AppComponent
import app.di.InjectableApplication
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric

/** The steps tests share to reach a screen: as a signed-in user does, or by the navigation graph. */
object Screens {
    const val PASSWORD = "Tr1cky-Pass-42"

    /**
     * Registers [email] on the stand-in with its e-mail verified, signs it in through the app's
     * LoginUseCase (after Device.prepare()), starts the launcher activity and lets the loading
     * screen route.
     */
    fun startSignedIn(backend: Backend, email: String): MainActivity {
        backend.register(email, PASSWORD, verify = true)
        val component = ApplicationProvider.getApplicationContext<InjectableApplication>().generatedComponent() as AppComponent
        runBlocking { LoginUseCase(component.featureRepository.get()).login(email, PASSWORD) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Device.runUntil { destination(activity).let { it != null && it != R.id.loadingFragment } }
        return activity
    }

    fun destination(activity: FragmentActivity) = activity.findNavController(R.id.main_nav_host).currentDestination?.id

    /** The screen or dialog of [type] the navigation host shows, once its view is there. */
    fun <T : Fragment> shown(activity: FragmentActivity, type: Class<T>): T? {
        val find = { activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.filterIsInstance(type).lastOrNull() }
        Device.runUntil(10) { find()?.view != null }
        return find()
    }

    /** Opens [destination] by the navigation graph (a screen behind the licence check) and returns it. */
    fun <T : Fragment> open(activity: FragmentActivity, destination: Int, type: Class<T>): T {
        activity.findNavController(R.id.main_nav_host).navigate(destination)
        return shown(activity, type)!!
    }
}
