package com.belnolia.beanstalkhps.gambanapp.messaging

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Data
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import com.google.common.util.concurrent.Futures
import java.util.UUID
import java.util.concurrent.Executors
import app.di.AppComponent
import app.protection.NotificationQueue
import com.belnolia.beanstalkhps.domain.repository.NotificationData
import com.belnolia.beanstalkhps.domain.worker.MarkNotificationReadWorker
import com.belnolia.beanstalkhps.domain.worker.PreconditionsWorker
import com.belnolia.beanstalkhps.domain.worker.SendDiagnosticsWorker
import com.belnolia.beanstalkhps.domain.worker.SetFcmTokenWorker
import com.belnolia.beanstalkhps.gambanapp.BelnoliaApplication
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.google.common.util.concurrent.ListenableFuture
import androidx.navigation.findNavController
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import com.belnolia.beanstalkhps.gambanapp.views.notification.NotificationDialog
import com.google.firebase.messaging.RemoteMessage
import messaging.notification.NotificationDisplay
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.time.Duration

/**
 * Push messages as Firebase hands them to the app's messaging service: user notifications go to the
 * main screen's queue and are marked read, diagnostics requests and new tokens schedule their work.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PushMessageTest {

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

    private lateinit var app: BelnoliaApplication

    private fun service(): BelnoliaFirebaseMessagingService {
        Device.prepare()
        app = ApplicationProvider.getApplicationContext()
        return Robolectric.buildService(BelnoliaFirebaseMessagingService::class.java).create().get()
    }

    private fun queue() = ((app.generatedComponent() as AppComponent).preferences.get() as NotificationQueue).notifications

    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build()

    private fun <T> await(future: ListenableFuture<T>): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (!future.isDone) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return future.get()
    }

    /** The work of a unique work chain. */
    private fun chain(name: String): List<WorkInfo> = await(WorkManager.getInstance(app).getWorkInfosForUniqueWork(name))

    /** WorkManager's own records (read off the main thread, as Room requires). */
    private fun <T> database(query: WorkDatabase.() -> T): T =
        await(Futures.submit<T>({ WorkManagerImpl.getInstance(app).workDatabase.query() }, Executors.newSingleThreadExecutor()))

    private fun input(id: UUID): Data = database { workSpecDao().getWorkSpec(id.toString())!!.input }

    private fun WorkInfo.runs(worker: Class<*>) = tags.contains(worker.name)

    @After
    fun stopWork() {
        // Work left queued would run on in the next test's application.
        await(WorkManager.getInstance(app).cancelAllWork().result)
    }

    @Test
    fun userNotificationIsQueuedOnceAndMarkedRead() {
        val service = service()
        val news = message("type" to "news", "title" to "Day 30", "body" to "Well done", "link" to "exampleapp://badges",
            "ctaText" to "See", "notificationId" to "n-17")
        service.onMessageReceived(news)
        assertEquals(NotificationDisplay(NotificationData("Day 30", "Well done", "exampleapp://badges", "news", "See", "n-17"), true),
            queue().tryReceive().getOrNull())
        service.onMessageReceived(news)
        assertNull(queue().tryReceive().getOrNull())
        val reads = await(WorkManager.getInstance(app).getWorkInfosByTag(MarkNotificationReadWorker::class.java.name))
        assertEquals(1, reads.size)
        // It runs only after the preconditions step, and for this notification.
        assertEquals("n-17", input(reads[0].id).getString("NOTIFICATION_ID"))
        val before = database { dependencyDao().getPrerequisites(reads[0].id.toString()) }.single()
        assertEquals(true, await(WorkManager.getInstance(app).getWorkInfoById(UUID.fromString(before)))?.runs(PreconditionsWorker::class.java))
    }

    /** Starts the main screen and opens a tab, where notifications are handed to the screen. */
    private fun mainScreenOnATab(): MainActivity {
        Device.prepare()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app = activity.application as BelnoliaApplication
        val nav = activity.findNavController(R.id.main_nav_host)
        idle(20) { nav.currentDestination?.id != R.id.loadingFragment }
        nav.navigate(R.id.badgesFragment)
        idle(2) { false }
        return activity
    }

    @Test
    fun userNotificationOpensItsDialogOnATab() {
        val activity = mainScreenOnATab()
        Robolectric.buildService(BelnoliaFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(message("type" to "news", "title" to "Day 30", "notificationId" to "n-21"))
        idle(5) { activity.supportFragmentManager.findFragmentByTag("NotificationDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("NotificationDialog") as NotificationDialog?
        assertEquals("n-21", dialog?.notificationData?.notificationId)
    }

    @Test
    fun notificationLinkOpensTheScreenItNamesOrTheBrowser() {
        val activity = mainScreenOnATab()
        val service = Robolectric.buildService(BelnoliaFirebaseMessagingService::class.java).create().get()
        for ((id, link) in listOf("n-22" to "exampleapp://perks", "n-23" to "https://help.example.test/helpline")) {
            service.onMessageReceived(message("type" to "news", "title" to "New perk", "ctaText" to "See", "link" to link, "notificationId" to id))
            idle(5) { activity.supportFragmentManager.findFragmentByTag("NotificationDialog")?.isResumed == true }
            val dialog = activity.supportFragmentManager.findFragmentByTag("NotificationDialog") as NotificationDialog
            dialog.requireView().findViewById<android.view.View>(R.id.btn_cta).performClick()
            idle(2) { false }
        }
        assertEquals(R.id.perksFragment, activity.findNavController(R.id.main_nav_host).currentDestination?.id)
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://help.example.test/helpline", browser?.action to browser?.dataString)

        // A link that no app on the device opens only closes the dialog.
        shadowOf(activity.application).checkActivities(true)
        service.onMessageReceived(message("type" to "news", "title" to "New perk", "ctaText" to "See", "link" to "perkshop:offer/7", "notificationId" to "n-24"))
        idle(5) { activity.supportFragmentManager.findFragmentByTag("NotificationDialog")?.isResumed == true }
        (activity.supportFragmentManager.findFragmentByTag("NotificationDialog") as NotificationDialog)
            .requireView().findViewById<android.view.View>(R.id.btn_cta).performClick()
        idle(5) { activity.supportFragmentManager.findFragmentByTag("NotificationDialog") == null }
        assertNull(activity.supportFragmentManager.findFragmentByTag("NotificationDialog"))
    }

    private fun idle(seconds: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun payloadTextFillsInAndMessagesWithoutIdOrTypeAreDropped() {
        val service = service()
        service.onMessageReceived(message("type" to "news", "notificationId" to "n-18",
            "gcm.n.e" to "1", "gcm.n.title" to "Payload title", "gcm.n.body" to "Payload body"))
        val shown = queue().tryReceive().getOrNull()?.notificationData
        assertEquals("Payload title" to "Payload body", shown?.title to shown?.body)
        service.onMessageReceived(message("type" to "news", "title" to "No id"))
        service.onMessageReceived(message("title" to "No type", "notificationId" to "n-19"))
        service.onMessageReceived(message("type" to " ", "notificationId" to "n-20"))
        assertNull(queue().tryReceive().getOrNull())
    }

    @Test
    fun diagnosticsRequestSchedulesOneReport() {
        val service = service()
        service.onMessageReceived(message("type" to "Diagnostics"))
        service.onMessageReceived(message("type" to "diagnostics"))
        val chain = chain("SEND_DIAGNOSTICS").filter { it.state != WorkInfo.State.CANCELLED }
        assertEquals(2, chain.size)
        val report = chain.single { it.runs(SendDiagnosticsWorker::class.java) }
        val before = database { dependencyDao().getPrerequisites(report.id.toString()) }.single()
        assertEquals(true, chain.single { it.id.toString() == before }.runs(PreconditionsWorker::class.java))
        assertNull(queue().tryReceive().getOrNull())
    }

    @Test
    fun newTokenIsQueuedForUpload() {
        service().onNewToken("tok-5a9")
        val uploads = chain("FCM_TOKEN_SUBMIT").filter { it.runs(SetFcmTokenWorker::class.java) }
        val tokens = uploads.map { input(it.id).getString("FCM_TOKEN") }
        // The start-up chain's upload takes its token from the fetch step; this one carries the new token.
        assertEquals(listOf(null, "tok-5a9"), tokens.sortedBy { it ?: "" })
    }
}
