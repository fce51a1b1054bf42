package com.belnolia.beanstalkhps.gambanapp.views.notificationpermissions

import android.Manifest
import android.view.View
import app.backend.repository.BackendApiRepository
import app.di.AppComponent
import app.di.InjectableApplication
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import com.belnolia.beanstalkhps.gambanapp.launch.SystemAnswers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The notification permission screen: agreeing asks the system for the permission, declining does
 * not; the answer is stored (the start-up asks no more once it is) and the screen routes on.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class NotificationPermissionsTest {

    companion object {
        private val backend = Backend()

        @BeforeClass
        @JvmStatic
        fun startBackend() = backend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /** Answers the screen (and the system's dialog, when agreed); returns the answer the app stored. */
    private fun answer(email: String, agree: Boolean, grant: Boolean = false): Boolean? {
        Device.prepare()
        val activity = Screens.signIn(backend, email)
        Screens.open<NotificationPermissionsFragment>(activity, R.id.notificationPermissionsFragment)
        activity.findViewById<View>(if (agree) R.id.btnNotificationPermissionsAgree else R.id.btnNotificationPermissionsDecline).performClick()
        Device.runUntil(1) { false }
        if (agree) {
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
            SystemAnswers.permissions(activity, grant)
        } else {
            assertNull(shadowOf(activity).lastRequestedPermission)
        }
        // On through the loading screen, which sends the account without a licence to pay on the web.
        Device.runUntil { Screens.destination(activity) == R.id.registerWebFragment }
        assertEquals(R.id.registerWebFragment, Screens.destination(activity))
        val component = (activity.application as InjectableApplication).generatedComponent() as AppComponent
        return runBlocking { (component.featureRepository.get() as BackendApiRepository).userStore.getNotificationsPermissionsRequested() }
    }

    @Test
    fun agreeAndGrantIsStored() = assertEquals(true, answer("grant@example.test", agree = true, grant = true))

    @Test
    fun agreeAndDenyIsStored() = assertEquals(false, answer("deny@example.test", agree = true, grant = false))

    @Test
    fun declineAsksNothingAndIsStored() = assertEquals(false, answer("decline@example.test", agree = false))
}
