package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetup

import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import com.belnolia.beanstalkhps.gambanapp.views.accessibilitydisclosure.AccessibilityDisclosureDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Accessibility setup leads through the disclosure to the system's accessibility settings; on the
 * setup-issues screen the restricted-setting choice leads to the restricted-settings guide.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AccessibilitySetupTest {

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

    private lateinit var activity: FragmentActivity
    private lateinit var nav: NavController

    private fun open(destination: Int): Fragment {
        Device.prepare()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = activity.findNavController(R.id.main_nav_host)
        Device.runUntil { nav.currentDestination?.id != R.id.loadingFragment }
        nav.navigate(destination)
        Device.runUntil(2) { false }
        return shown().last()
    }

    private fun shown(): List<Fragment> =
        activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments

    @Test
    fun continueLeadsThroughTheDisclosureToTheAccessibilitySettings() {
        val setup = open(R.id.accessibilitySetupFragment) as AccessibilitySetupFragment
        setup.binding.btnContinue.performClick()
        Device.runUntil { shown().any { it is AccessibilityDisclosureDialog } }
        assertEquals(R.id.accessibilityDisclosureDialog, nav.currentDestination?.id)
        shown().filterIsInstance<AccessibilityDisclosureDialog>().single().binding.btnUnderstood.performClick()
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).nextStartedActivity?.action)
    }

    @Test
    fun theRestrictedSettingChoiceOpensTheRestrictedSettingsGuide() {
        val issues = open(R.id.accessibilitySetupIssuesFragment).requireView()
        issues.findViewById<View>(R.id.glRestrictedSetting).performClick()
        issues.findViewById<View>(R.id.btn_continue).performClick()
        Device.runUntil { nav.currentDestination?.id == R.id.restrictedSettingsFragment }
        assertEquals(R.id.restrictedSettingsFragment, nav.currentDestination?.id)
    }
}
