/*
 * Starts the app process: it records Sentry's application start timing, initializes Sentry,
 * installs the database-backed cookie handler as the default, migrates cookies from the old
 * preferences store, and queues the FCM token upload chain. It also gives WorkManager a
 * configuration that builds workers through the injected Hilt factory. Each step that can fail is
 * caught and logged, so startup continues.
 */
package com.belnolia.beanstalkhps.gambanapp

import android.content.Context
import android.os.SystemClock
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.cookies.DatabaseCookieHandler
import app.di.InjectableApplication
import app.protection.CookieMigrator
import com.belnolia.beanstalkhps.domain.worker.GetFcmTokenWorker
import com.belnolia.beanstalkhps.domain.worker.PreconditionsWorker
import com.belnolia.beanstalkhps.domain.worker.SetFcmTokenWorker
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.performance.AppStartMetrics
import java.net.CookieHandler
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.Logger2

class BelnoliaApplication: InjectableApplication(), Configuration.Provider {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    internal lateinit var cookieHandler: DatabaseCookieHandler

    @Inject
    internal lateinit var migrateCookies: CookieMigrator

    @Inject
    lateinit var logger: Context

    /**
     * Workers are built through the injected HiltWorkerFactory, so this getter must not be read
     * before workerFactory has been injected; the default process is this package.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setDefaultProcessName(packageName)
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        // Record the start of Application.onCreate for Sentry's app start metrics
        val uptimeMillis = SystemClock.uptimeMillis()
        val appStartMetrics = AppStartMetrics.getInstance()
        val applicationOnCreate = appStartMetrics.applicationOnCreateTimeSpan
        // A zero start time means no start has been recorded yet, so an earlier recorded start is
        // kept and the lifecycle callbacks are registered only once.
        if (applicationOnCreate.startUptimeMs == 0L) {
            applicationOnCreate.setStartedAt(uptimeMillis)
            appStartMetrics.registerLifecycleCallbacks(this)
        }
        super.onCreate()
        // Initialize sentry with the injected application context
        SentryAndroid.init(logger, AndroidLogger())

        // Installed before the migration and the work below, so any HTTP code that reads
        // CookieHandler.getDefault uses the database store.
        CookieHandler.setDefault(cookieHandler)

        // Migrate any existing cookies from old storage
        val cookieMigrator = migrateCookies
        try {
            // The migration runs only when the old CookiePersistence preferences still hold
            // entries; any exception is logged and startup continues.
            val storedCookies = logger.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE).all
            if (storedCookies.isNotEmpty()) {
                cookieMigrator.migrateCookies()
            }
        } catch (e: Exception) {
            Logger2.e("Cookie migration failed", e)
        }

        // Enqueue fire-and-forget work for FCM token upload using WorkContinuation
        try {
            // REPLACE cancels any pending FCM_TOKEN_SUBMIT chain, including one queued by
            // onNewToken, and starts a new chain whose first step waits one minute.
            val workContinuation = WorkManager.getInstance(this)
                .beginUniqueWork(
                    "FCM_TOKEN_SUBMIT",
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequestBuilder<PreconditionsWorker>()
                        .setInitialDelay(1, TimeUnit.MINUTES)
                        .build()
                )

            // Each step starts only after the previous one succeeds.
            workContinuation
                .then(OneTimeWorkRequest.from(GetFcmTokenWorker::class.java))
                .then(OneTimeWorkRequest.from(SetFcmTokenWorker::class.java))
                .enqueue()
        } catch (t: Throwable) {
            // Catching Throwable keeps an enqueue failure from crashing startup.
            Logger2.w(4, "Failed to enqueue work", t)
        }

        // Mark app start as finished
        AppStartMetrics.onApplicationPostCreate(this)
    }
}
