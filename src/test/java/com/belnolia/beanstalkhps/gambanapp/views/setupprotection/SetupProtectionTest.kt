package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import android.app.Application
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.os.PowerManager
import android.provider.Settings
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.RecorderService
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.SystemAnswers
import com.belnolia.beanstalkhps.gambanapp.services.BelnoliaDeviceAdmin
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The protection setup checklist shows each step as the device has it: the VPN step waits for the
 * user's consent, and once every permission is granted Continue opens the setup-complete screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SetupProtectionTest {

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

    @Test
    fun withEveryPermissionGrantedContinueOpensSetupComplete() {
        Device.prepare()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granted before the screen opens: accessibility, device admin, battery optimization.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "${app.packageName}/${RecorderService::class.java.name}")
        shadowOf(app.getSystemService(DevicePolicyManager::class.java))
            .setActiveAdmin(ComponentName(app, BelnoliaDeviceAdmin::class.java))
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.main_nav_host)
        Device.runUntil { nav.currentDestination?.id != R.id.loadingFragment }
        nav.navigate(R.id.setupProtectionFragment)
        Device.runUntil(2) { false }
        // The intro notice opens over the checklist; the user closes it.
        nav.popBackStack(R.id.setupProtectionFragment, false)
        val screen = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
            .childFragmentManager.primaryNavigationFragment as SetupProtectionFragment
        Device.runUntil { screen.viewModel.state.value.vpn == ButtonState.Ready }
        assertEquals(ButtonState.Done, screen.viewModel.state.value.accessibility)
        assertEquals(ButtonState.Ready, screen.viewModel.state.value.vpn)
        assertFalse(screen.binding.btnContinue.isEnabled)

        // The VPN step asks for consent; the user gives it.
        screen.binding.btnVpn.performClick()
        SystemAnswers.consent(activity, grant = true)
        Device.runUntil { screen.binding.btnContinue.isEnabled }
        assertEquals(ButtonState.Done, screen.viewModel.state.value.vpn)

        screen.binding.btnContinue.performClick()
        Device.runUntil { nav.currentDestination?.id == R.id.setupCompleteFragment }
        assertEquals(R.id.setupCompleteFragment, nav.currentDestination?.id)
    }
}
