package com.belnolia.beanstalkhps.domain.worker

import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.action.DisableAll
import app.cookies2.SessionCookieProvider
import app.di.AppComponent
import com.belnolia.beanstalkhps.domain.model.feature.request.RegisterRequest
import com.belnolia.beanstalkhps.gambanapp.BelnoliaApplication
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.Device.call
import com.github.michaelbull.result.getOrThrow
import messaging.notification.FeatureRepository
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.Future
import kotlin.reflect.KClass

/**
 * The background jobs as WorkManager builds them: the application's worker factory creates each
 * worker, which then talks to the stand-in backend (which grants no licence).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WorkersTest {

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
    private lateinit var component: AppComponent

    private fun start() {
        Device.prepare()
        app = ApplicationProvider.getApplicationContext()
        component = app.generatedComponent() as AppComponent
    }

    /** Waits for [future] while the main looper runs (the app's calls may resume on it). */
    private fun <T> await(future: Future<T>): T = check(Device.runUntil(60) { future.isDone }) { "timed out" }.let { future.get() }

    private fun register(email: String) {
        val repo = component.featureRepository.get() as FeatureRepository
        call(60) { repo.register(RegisterRequest.create("Ann", "", email, "Tr1cky-Pass-42", listOf("en-GB"), false)) }.getOrThrow { AssertionError("$it") }
    }

    private fun run(worker: KClass<out ListenableWorker>, input: Data = Data.EMPTY): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        val factory = app.workManagerConfiguration.workerFactory
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), factory,
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })
        val created = factory.createWorkerWithDefaultFallback(app, worker.java.name, params)
        assertTrue("factory built ${created?.javaClass}", worker.isInstance(created))
        return await(created!!.startWork())
    }

    private fun backendState() = backend.store.resolve("state.json").toFile().readText()

    @Test
    fun preconditionsActivateTheDeviceButFailWithoutLicence() {
        start()
        register("pre@example.test")
        assertEquals(ListenableWorker.Result.failure(), run(PreconditionsWorker::class))
        val cookies = component.permissionChecker.get() as SessionCookieProvider
        assertNotNull(call(60) { cookies.getSessionCookie("device_session") })
    }

    @Test
    fun preconditionsOfASignedOutDeviceSendNothing() {
        start()
        assertEquals(ListenableWorker.Result.failure(), run(PreconditionsWorker::class))
        // The device is not activated for no one: the stand-in's 403 would have sent DisableAll to the protection.
        assertTrue(shadowOf(app).broadcastIntents.none { it.extras?.get("data") == DisableAll })
    }

    @Test
    fun fcmTokenIsSubscribedForTheActivatedDevice() {
        start()
        // No Play services under Robolectric: no token, and no retry.
        assertEquals(ListenableWorker.Result.failure(), run(GetFcmTokenWorker::class))
        val token = Data.Builder().putString("FCM_TOKEN", "tok-7c1e").build()
        assertEquals(ListenableWorker.Result.failure(), run(SetFcmTokenWorker::class))
        assertEquals(ListenableWorker.Result.failure(), run(SetFcmTokenWorker::class, token))
        register("fcm@example.test")
        // Signed in, but the device is not activated yet: the backend refuses (InvalidDevice).
        assertEquals(ListenableWorker.Result.failure(), run(SetFcmTokenWorker::class, token))
        run(PreconditionsWorker::class)
        assertEquals(ListenableWorker.Result.success(), run(SetFcmTokenWorker::class, token))
        assertTrue(backendState().contains("tok-7c1e"))
    }

    @Test
    fun notificationIsMarkedRead() {
        start()
        val id = Data.Builder().putString("NOTIFICATION_ID", "note-41d").build()
        assertEquals(ListenableWorker.Result.failure(), run(MarkNotificationReadWorker::class, id))
        register("read@example.test")
        assertEquals(ListenableWorker.Result.failure(), run(MarkNotificationReadWorker::class))
        assertEquals(ListenableWorker.Result.success(), run(MarkNotificationReadWorker::class, id))
        assertTrue(backendState().contains("note-41d"))
    }

    @Test
    fun diagnosticsReportIsUploaded() {
        start()
        register("diag@example.test")
        assertEquals(ListenableWorker.Result.success(), run(SendDiagnosticsWorker::class))
        assertTrue(backend.store.resolve("uploads.jsonl").toFile().readText().contains("troubleshootingReport"))
    }
}
