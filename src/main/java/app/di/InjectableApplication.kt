/*
 * Builds the dependency graph when it is first needed and, in onCreate, wires it into the concrete
 * application before the platform's onCreate runs. Sentry's app-start timing brackets this work:
 * the start is stamped first and the post-create hook is called last. Injection copies component
 * values into the application's fields and builds a worker factory from five pairs of class name
 * and provider.
 */
package app.di

import android.app.Application
import android.content.Context
import android.os.SystemClock
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.ListenableWorker
import com.belnolia.beanstalkhps.gambanapp.BelnoliaApplication
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.Preconditions
import io.sentry.android.core.performance.AppStartMetrics
import javax.inject.Provider

/**
 * Application base that builds its component lazily and injects BelnoliaApplication's fields once,
 * in onCreate.
 */
abstract class InjectableApplication : Application(), GeneratedComponentManager<Any> {
    /** The lazily-initialized generated component holder. */
    @JvmField
    val componentManager: ApplicationComponentManager = ApplicationComponentManager {
        // Runs when the manager needs the component; the module wraps this application as its
        // context.
        AppComponent(ApplicationContextModule(this))
    }

    /** Returns the application's generated component. */
    final override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Guards the injection block, so a second onCreate on the same instance leaves the fields
     * untouched.
     */
    @JvmField
    var initialized: Boolean = false

    override fun onCreate() {
        // Read before any other work, so the recorded start comes before injection time.
        val uptimeMillis: Long = SystemClock.uptimeMillis()
        val appStartMetrics = AppStartMetrics.getInstance()
        val applicationSpan = appStartMetrics.applicationOnCreateTimeSpan
        // Sentry app start timing: record the start time only once.
        if (applicationSpan.startUptimeMs == 0L) {
            applicationSpan.setStartedAt(uptimeMillis)
            // Registered only on the call that sets the start time.
            appStartMetrics.registerLifecycleCallbacks(this)
        }
        // Inject the application's dependencies once.
        if (!initialized) {
            initialized = true
            // Ten slots hold five pairs: each even index holds a worker class name, and the odd
            // index after it holds that worker's provider; the map at the end reads them back in
            // this layout.
            val workerEntries = arrayOfNulls<Any>(10)
            workerEntries[0] = "com.belnolia.beanstalkhps.domain.worker.GetFcmTokenWorker"
            // Both casts require the component from componentManager to implement
            // SingletonComponent and AppComponent.
            val component = componentManager.generatedComponent() as SingletonComponent
            // This works only when the concrete application is BelnoliaApplication; any other
            // subclass fails with ClassCastException.
            val application = this as BelnoliaApplication
            val appComponent = component as AppComponent
            // The application's fields receive instances resolved now through get(), while the
            // worker entries keep providers to be resolved later.
            val migrationRepository = appComponent.settingsStore.get()
            application.migrateCookies = migrationRepository
            application.cookieHandler =
                appComponent.databaseWrapper.get()
            val context: Context = appComponent.contextModule.context
            // Throws if the module yields a null context, before that context is stored.
            Preconditions.checkNotNullFromProvides(context)
            application.logger = context
            val getFcmToken: Provider<*> = appComponent.settingsSource
            workerEntries[1] = getFcmToken
            workerEntries[2] = "com.belnolia.beanstalkhps.domain.worker.MarkNotificationReadWorker"
            val markNotificationRead: Provider<*> = appComponent.sentryHub
            workerEntries[3] = markNotificationRead
            workerEntries[4] = "com.belnolia.beanstalkhps.domain.worker.PreconditionsWorker"
            val preconditions: Provider<*> = appComponent.lifecycleTracker
            workerEntries[5] = preconditions
            workerEntries[6] = "com.belnolia.beanstalkhps.domain.worker.SendDiagnosticsWorker"
            val sendDiagnostics: Provider<*> = appComponent.reminderScheduler
            workerEntries[7] = sendDiagnostics
            workerEntries[8] = "com.belnolia.beanstalkhps.domain.worker.SetFcmTokenWorker"
            val setFcmToken: Provider<*> = appComponent.notificationSource
            // These checks run before the last provider is stored and before the map is built;
            // each exception message names the worker whose provider is null.
            Preconditions.checkNotNull(getFcmToken, "com.belnolia.beanstalkhps.domain.worker.GetFcmTokenWorker")
            Preconditions.checkNotNull(markNotificationRead, "com.belnolia.beanstalkhps.domain.worker.MarkNotificationReadWorker")
            Preconditions.checkNotNull(preconditions, "com.belnolia.beanstalkhps.domain.worker.PreconditionsWorker")
            Preconditions.checkNotNull(sendDiagnostics, "com.belnolia.beanstalkhps.domain.worker.SendDiagnosticsWorker")
            Preconditions.checkNotNull(setFcmToken, "com.belnolia.beanstalkhps.domain.worker.SetFcmTokenWorker")
            workerEntries[9] = setFcmToken
            // For it = 2 the pair is entries 4 and 5, mapping the PreconditionsWorker name to the
            // lifecycleTracker provider.
            application.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
                (0 until 5).associate { workerEntries[2 * it] as String to workerEntries[2 * it + 1] as Provider<WorkerAssistedFactory<out ListenableWorker>> }
            )
        }
        // Comes after the injection block, so the application's fields are set before
        // super.onCreate runs.
        super.onCreate()
        // Called last, after super.onCreate, to mark the end of the application's onCreate for
        // Sentry's app-start metrics.
        AppStartMetrics.onApplicationPostCreate(this)
    }
}
