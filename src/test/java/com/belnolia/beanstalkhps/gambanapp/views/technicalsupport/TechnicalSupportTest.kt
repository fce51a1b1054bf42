package com.belnolia.beanstalkhps.gambanapp.views.technicalsupport

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.di.AppComponent
import com.belnolia.beanstalkhps.domain.model.feature.request.ActivateDeviceRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.RegisterRequest
import com.belnolia.beanstalkhps.gambanapp.BelnoliaApplication
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.Device.call
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import com.github.michaelbull.result.getOrThrow
import messaging.notification.FeatureRepository
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The technical support screen shows the id the backend gave this device (support finds the user
 * by it) and sends "contact support" to a ticket when signed in, else to the contact page; a
 * signed-out user sees no bottom navigation there.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TechnicalSupportTest {

    companion object {
        private val backend = Backend()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }

    private lateinit var nav: NavController

    private fun start(): MainActivity {
        Device.prepare()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = activity.findNavController(R.id.main_nav_host)
        runUntil { nav.currentDestination?.id != R.id.loadingFragment }
        return activity
    }

    private fun openSupport(activity: FragmentActivity): TechnicalSupportFragment {
        nav.navigate(R.id.technicalSupportFragment)
        runUntil(2) { false }
        return activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
            .childFragmentManager.primaryNavigationFragment as TechnicalSupportFragment
    }

    private fun contactSupportOpens(fragment: TechnicalSupportFragment): String {
        fragment.binding.btnContactSupport.performClick()
        runUntil { nav.currentDestination?.id == R.id.webViewFragment }
        assertEquals(R.id.webViewFragment, nav.currentDestination?.id)
        return nav.currentBackStackEntry?.arguments?.get("destinationType").toString()
    }

    @Test
    fun withoutAccountTheIdIsHiddenAndContactOpensTheContactPage() {
        val activity = start()
        val fragment = openSupport(activity)
        assertEquals(View.GONE, fragment.binding.plSupportIdentifier.visibility)
        // No bottom navigation (its tabs lead behind the licence check) for a signed-out user.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.navigation).visibility)
        assertTrue(contactSupportOpens(fragment).contains("Contact"))
    }

    @Test
    fun activatedDeviceShowsItsIdAndContactOpensATicket() {
        val activity = start()
        val component = (activity.application as BelnoliaApplication).generatedComponent() as AppComponent
        val repo = component.featureRepository.get() as FeatureRepository
        val info = component.createHeaderStore().appSource
        call {
            repo.register(RegisterRequest.create("Ann", "", "support@example.test", "Tr1cky-Pass-42", listOf("en-GB"), false)).getOrThrow { AssertionError("$it") }
            repo.activateDevice(ActivateDeviceRequest(info.deviceId, info.platform, info.deviceName)).getOrThrow { AssertionError("$it") }
        }
        assertTrue("signed-in user details stored", runUntil(10) { repo.profileState.value != null })
        val fragment = openSupport(activity)
        val shown = fragment.binding.technicalSupportIdentifier
        runUntil(5) { shown.text.toString() == info.deviceId }
        assertEquals(info.deviceId, shown.text.toString())
        assertEquals(View.VISIBLE, fragment.binding.plSupportIdentifier.visibility)
        val opened = contactSupportOpens(fragment)
        assertTrue(opened, opened.contains("Ticket"))
    }
}
