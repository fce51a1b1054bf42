package app.di

import android.app.Application
import android.content.Context
import android.os.SystemClock
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import app.cookies.DatabaseCookieHandler
import app.integration.AppServiceAdapter
import app.protection.CookieMigrator
import com.belnolia.beanstalkhps.gambanapp.BelnoliaApplication
import f4.T_2
import io.sentry.h1_2
import messaging.notification.FeatureRepository
import p7.A_2

/**
 * Application base that builds its component lazily and injects BelnoliaApplication's fields once,
 * in onCreate.
 */
abstract class InjectableApplication : Application(), G5.b {
    /** The lazily-initialized generated component holder. */
    @JvmField
    val componentManager: E5.h_2 = E5.h_2(
        AppServiceAdapter(this)
    )

    /** Returns the application's generated component. */
    final override fun b(): Any? = componentManager.b()

    @JvmField
    var initialized: Boolean = false

    /**
     * Uptime is read first, so the recorded start time comes before injection.
     */
    override fun onCreate() {
        val appStartInstance = io.sentry.android.core.performance.e_2.r
        val uptimeMillis: Long = SystemClock.uptimeMillis()
        val appStartMetrics = io.sentry.android.core.performance.e_2.b()
        val applicationSpan = appStartMetrics.i
        // Sentry app start timing: record the start time only once.
        if (applicationSpan.g == 0L) {
            applicationSpan.c(uptimeMillis)
            appStartMetrics.f(this)
        }
        // Inject the application's dependencies once.
        if (!initialized) {
            // Set before injecting, so a second onCreate call skips this block.
            initialized = true
            // Holds five worker class names and their providers in alternating slots: names at
            // even indexes, providers at odd ones. The 5 passed below is the pair count.
            val workerEntries = arrayOfNulls<Any>(10)
            workerEntries[0] = "com.belnolia.beanstalkhps.domain.worker.GetFcmTokenWorker"
            // Both casts require the component from componentManager to implement
            // ApplicationComponent and AppComponent.
            val component = componentManager.b() as ApplicationComponent
            // This works only when the concrete application is BelnoliaApplication; any other
            // subclass fails with ClassCastException.
            val application = this as BelnoliaApplication
            val appComponent = component as AppComponent
            val migrationRepository = appComponent.settingsStore.get() as CookieMigrator
            val featureRepository = appComponent.featureRepositoryProvider.get() as FeatureRepository
            val migrationHolder = h1_2()
            migrationHolder.e = migrationRepository
            migrationHolder.f = featureRepository
            application.migrateCookies = migrationHolder
            application.cookieHandler =
                appComponent.databaseWrapper.get() as DatabaseCookieHandler
            val context: Context = appComponent.contextModule.a
            n3.a_2.f(context)
            val scope = appComponent.sessionTracker.get() as A_2
            val scopeHolder = h1_2()
            scopeHolder.e = context
            scopeHolder.f = scope
            application.logger = scopeHolder
            val getFcmToken: H5.b = appComponent.getFcmTokenWorkerProvider
            workerEntries[1] = getFcmToken
            workerEntries[2] = "com.belnolia.beanstalkhps.domain.worker.MarkNotificationReadWorker"
            val markNotificationRead: H5.b = appComponent.markNotificationReadWorkerProvider
            workerEntries[3] = markNotificationRead
            workerEntries[4] = "com.belnolia.beanstalkhps.domain.worker.PreconditionsWorker"
            val preconditions: H5.b = appComponent.preconditionsWorkerProvider
            workerEntries[5] = preconditions
            workerEntries[6] = "com.belnolia.beanstalkhps.domain.worker.SendDiagnosticsWorker"
            val sendDiagnostics: H5.b = appComponent.sendDiagnosticsWorkerProvider
            workerEntries[7] = sendDiagnostics
            workerEntries[8] = "com.belnolia.beanstalkhps.domain.worker.SetFcmTokenWorker"
            val setFcmToken: H5.b = appComponent.setFcmTokenWorkerProvider
            W.f_2.d("com.belnolia.beanstalkhps.domain.worker.GetFcmTokenWorker", getFcmToken)
            W.f_2.d("com.belnolia.beanstalkhps.domain.worker.MarkNotificationReadWorker", markNotificationRead)
            W.f_2.d("com.belnolia.beanstalkhps.domain.worker.PreconditionsWorker", preconditions)
            W.f_2.d("com.belnolia.beanstalkhps.domain.worker.SendDiagnosticsWorker", sendDiagnostics)
            W.f_2.d("com.belnolia.beanstalkhps.domain.worker.SetFcmTokenWorker", setFcmToken)
            // Every slot must be filled before the array is handed over; an unset slot stays null.
            workerEntries[9] = setFcmToken
            application.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
                T_2.f(5, workerEntries, null)
            )
        }
        // Injection runs before super.onCreate, so the fields are already set when it runs.
        super.onCreate()
        io.sentry.android.core.performance.e_2.c(this)
    }
}
