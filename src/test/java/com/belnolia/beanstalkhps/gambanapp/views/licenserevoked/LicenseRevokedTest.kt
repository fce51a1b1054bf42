package com.belnolia.beanstalkhps.gambanapp.views.licenserevoked

import android.content.Intent
import android.net.Uri
import androidx.navigation.findNavController
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The licence-revoked dialog, reached through the navigation graph. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LicenseRevokedTest {

    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun uninstallOpensTheSystemUninstallForThisApp() {
        backend.start()
        Device.prepare()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.main_nav_host)
        Device.runUntil { nav.currentDestination?.id != R.id.loadingFragment }
        nav.navigate(R.id.licenseRevokedDialog)
        val fragments = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager
        Device.runUntil { fragments.fragments.any { it is LicenseRevokedDialog && it.isResumed } }
        fragments.fragments.filterIsInstance<LicenseRevokedDialog>().single().requireView().findViewById<android.view.View>(R.id.btn_uninstall).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE to Uri.parse("package:com.belnolia.beanstalkhps.gambanapp"), started?.action to started?.data)
    }
}
