package com.belnolia.beanstalkhps.gambanapp

import android.content.Context
import android.os.SystemClock
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.cache.ComponentBuilder
import app.cookies.DatabaseCookieHandler
import app.di.InjectableApplication
import app.media.MediaModule
import app.migration.MigrateCookiesTask
import app.net2.ModuleHelper
import app.protection.CookieMigrator
import com.belnolia.beanstalkhps.domain.worker.GetFcmTokenWorker
import com.belnolia.beanstalkhps.domain.worker.PreconditionsWorker
import com.belnolia.beanstalkhps.domain.worker.SetFcmTokenWorker
import components.AppComponent
import components.ComponentManager
import components.ComponentModules
import coroutines.Builders
import io.sentry.InstanceHolder
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.performance.AppStartMetrics
import java.net.CookieHandler
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.Logger2
import support.ResourceLoader

class BelnoliaApplication: InjectableApplication(), Configuration.Provider, ComponentManager {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var cookieHandler: DatabaseCookieHandler

    @Inject
    lateinit var migrateCookies: InstanceHolder

    @Inject
    lateinit var logger: InstanceHolder

    /**
     * WorkManager builds its workers with the Hilt factory so they can receive injected
     * dependencies. Reading this before workerFactory is injected throws
     * UninitializedPropertyAccessException.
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
        // A start time of zero means nothing has been recorded yet, so an earlier recorded start
        // is never overwritten.
        if (applicationOnCreate.startUptimeMs == 0L) {
            applicationOnCreate.setStartedAt(uptimeMillis)
            appStartMetrics.registerApplicationForegroundCheck(this)
        }
        // The injected fields (logger, cookieHandler, migrateCookies) are only read after this
        // call.
        super.onCreate()
        // Make the injected logger available to the static logging calls
        Logger2.logger = logger
        // Initialize sentry
        SentryAndroid.init(logger.instance as Context, AndroidLogger())

        // Installs the database-backed store as the process-wide default, which java.net HTTP
        // connections use for cookies from here on.
        CookieHandler.setDefault(cookieHandler)

        // Migrate any existing cookies from old storage
        val cookieMigrator = migrateCookies.instance as CookieMigrator
        // Migration runs only when the "CookiePersistence" preferences hold entries. It blocks
        // onCreate until it finishes, and any failure is logged and swallowed so startup
        // continues.
        try {
            val storedCookies = cookieMigrator.storage.context.getSharedPreferences("CookiePersistence", 0).all
            if (storedCookies.isNotEmpty()) {
                cookieMigrator.prepare()
                Builders.runBlocking(MigrateCookiesTask(migrateCookies, null))
            }
        } catch (e: Exception) {
            Logger2.e("Cookie migration failed", e)
        }

        // Initialize ResourceLoader with application context
        ResourceLoader.initialize(this)

        // Enqueue fire-and-forget work for FCM token upload using WorkContinuation
        try {
            // REPLACE cancels any pending chain under this name, including one queued by
            // onNewToken. The one-minute delay applies only to the first step.
            val workContinuation = WorkManager.getInstance(this)
                .beginUniqueWork(
                    "FCM_TOKEN_SUBMIT",
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequestBuilder<PreconditionsWorker>()
                        .setInitialDelay(1, TimeUnit.MINUTES)
                        .build()
                )

            // Each step runs only after the previous one succeeds: preconditions, then fetch the
            // token, then upload it.
            workContinuation
                .then(OneTimeWorkRequest.from(GetFcmTokenWorker::class.java))
                .then(OneTimeWorkRequest.from(SetFcmTokenWorker::class.java))
                .enqueue()
        } catch (t: Throwable) {
            // Enqueue failures are logged rather than thrown, so startup never fails on them.
            Logger2.w(4, "Failed to enqueue work", t)
        }

        // Mark app start as finished
        AppStartMetrics.onApplicationPostCreate(this)
    }

    /**
     * Only MediaModule is supplied; the other four module lists are passed empty.
     */
    override fun createComponent(): AppComponent {
        val builder = ComponentBuilder(this)
        val firstModules = ArrayList<Any>()
        val secondModules = ArrayList<Any>()
        val thirdModules = ArrayList<Any>()
        val fourthModules = ArrayList<Any>()
        val mediaModules = ArrayList<Any>()
        mediaModules.add(MediaModule())
        builder.modules = ComponentModules(
            ModuleHelper.immutableCopy(firstModules),
            ModuleHelper.immutableCopy(secondModules),
            ModuleHelper.immutableCopy(thirdModules),
            ModuleHelper.immutableCopy(fourthModules),
            ModuleHelper.immutableCopy(mediaModules)
        )
        return builder.build()
    }
}
