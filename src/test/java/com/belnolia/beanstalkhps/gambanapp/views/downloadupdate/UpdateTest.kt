package com.belnolia.beanstalkhps.gambanapp.views.downloadupdate

import android.app.Activity
import android.app.Application
import android.content.pm.PackageInstaller
import android.view.View
import app.install.InstallReceiver
import androidx.test.core.app.ApplicationProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.InstallerSessions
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
import java.nio.file.Files
import java.nio.file.Path

/**
 * The in-app update from the start, with the stand-in offering a version newer than the app's: the
 * update screen, the download and its SHA-256 check, and the installer session to its end.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class UpdateTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    /** Starts the app, which routes to the update screen, and taps Download. */
    private fun startDownload(data: Path = Path.of("../stubs/backend/data.json")): DownloadUpdateDialog {
        backend.start(data, options = listOf("--offer-update"))
        Device.prepare()
        // The user has let the app install updates.
        shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager).setCanRequestPackageInstalls(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.main_nav_host)
        Device.runUntil { nav.currentDestination?.id != R.id.loadingFragment }
        assertEquals(R.id.newUpdateFragment, nav.currentDestination?.id)
        activity.findViewById<View>(R.id.btnDownload).performClick()
        val fragments = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager
        Device.runUntil { fragments.fragments.any { it is DownloadUpdateDialog } }
        return fragments.fragments.filterIsInstance<DownloadUpdateDialog>().single()
    }

    @Test
    fun checkedDownloadIsInstalledThroughTheInstallerSession() {
        val dialog = startDownload()
        Device.runUntil { dialog.viewModel.uiState.value == DownloadUpdateState.Install }
        assertEquals(DownloadUpdateState.Install, dialog.viewModel.uiState.value)
        // Taken before the install's IO thread first asks for it, so that both share one installer.
        val app = ApplicationProvider.getApplicationContext<Application>()
        val installer = app.packageManager.packageInstaller
        dialog.binding.btnInstall.performClick()
        // Committing the session hands the app's status intent to the installer, which answers
        // with the session's status: installed.
        val status = { shadowOf(app).broadcastIntents.singleOrNull { it.action == InstallReceiver.ACTION } }
        Device.runUntil { status() != null }
        assertEquals(installer.allSessions.single().sessionId, status()?.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1))
        Device.runUntil { dialog.viewModel.uiState.value == DownloadUpdateState.Installing(100) }
        assertEquals(DownloadUpdateState.Installing(100), dialog.viewModel.uiState.value)
    }

    @Test
    fun dismissingTheInstallersConfirmationScreenCancelsTheInstall() {
        val dialog = startDownload()
        Device.runUntil { dialog.viewModel.uiState.value == DownloadUpdateState.Install }
        // This device asks the user to confirm the install; the user goes back from its screen.
        InstallerSessions.askUser = true
        val activity = shadowOf(dialog.requireActivity())
        try {
            dialog.binding.btnInstall.performClick()
            Device.runUntil { activity.peekNextStartedActivityForResult() != null }
        } finally {
            InstallerSessions.askUser = false
        }
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        Device.runUntil { dialog.viewModel.uiState.value == DownloadUpdateState.InstallCancelled }
        assertEquals(DownloadUpdateState.InstallCancelled, dialog.viewModel.uiState.value)
    }

    @Test
    fun fileFailingItsCheckLetsTheUserGoOnAfterThreeTries() {
        // Another file than the one whose SHA-256 the manifest gives.
        val dir = Files.createTempDirectory("data")
        Files.copy(Path.of("../stubs/backend/data.json"), dir.resolve("data.json"))
        Files.writeString(dir.resolve("app-vanilla.apk"), "not the update")
        val dialog = startDownload(dir.resolve("data.json"))
        repeat(3) {
            Device.runUntil { dialog.viewModel.uiState.value == DownloadUpdateState.DownloadFail }
            assertEquals(DownloadUpdateState.DownloadFail, dialog.viewModel.uiState.value)
            Thread.sleep(800) // the button takes one tap in 750 ms
            dialog.binding.btnRetryDownload.performClick()
        }
        val nav = dialog.findNavController()
        Device.runUntil { nav.currentDestination?.id !in setOf(R.id.downloadUpdateDialog, R.id.loadingFragment) }
        assertEquals(R.id.landingPageFragment, nav.currentDestination?.id)
    }
}
