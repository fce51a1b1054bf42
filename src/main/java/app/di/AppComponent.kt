/*
 * Builds and holds the application-wide object graph for Hilt. Each singleton binding is a field
 * that wraps a ProviderFactory with a numeric id, and that factory calls back into this
 * component's fields and create methods to reach its own dependencies. DoubleCheck fields build
 * their object once under a lock, SingleCheck fields cache their first result without locking, and
 * the create methods build a fresh object on every call. Nothing is built during construction; the
 * graph is resolved on the first get(), by which time every field is assigned. Activity-retained
 * and service components are built from here and keep a reference back to this component for their
 * singleton dependencies.
 */
package app.di

import android.app.Service
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.room.Room
import androidx.room.RoomDatabase
import app.action.MessageSender
import device.info.AppInfo
import app.billing.BillingSession
import app.cache.NotificationParams
import component.ComponentContainer
import app.cookies.AppIntents
import app.cookies2.SessionCookieProvider
import app.devicesetup.UserSessionLoader
import fcmtoken.FcmTokenProvider
import okhttp3.Cache
import okhttp3.OkHttpClient
import httpheaders.AppHeadersInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import messaging.notification.FeatureRepository
import messaging.notification.ProtectionRepository
import messaging.notification.RuntimeRepository
import network.cookies.JavaCookieJar
import app.notification.NotificationHelper
import app.protection.IntentRepositoryImpl
import app.remote.AppListRepository
import app.repository.AppRepositoryImpl
import app.data.db.BlockedAppDao
import app.data.db.DeviceLicenseCoordinator
import app.data.db.SessionRepository
import app.tracking.TrackingSourceImpl
import app.troubleshooting.ProtectionReportBuilder
import app.troubleshooting.TroubleshootingReportRunner
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.SingleCheck
import java.io.File
import app.protection.CookieMigrator
import app.cookies.DatabaseCookieHandler
import app.task.DeferredCallAdapterFactory
import app.mainthread.MainThreadExecutor
import messaging.notification.NetworkRepository
import kotlinx.coroutines.CoroutineScope
import app.protection.RuntimeRepositoryImpl
import app.login.GoogleLoginHelper
import app.login.LoginManager
import app.login.TwitterLoginHelper
import app.protection.TourStepsRepository
import app.protection.NotificationQueue
import app.protection.SourceBundle
import me.gosimple.nbvcxz.Nbvcxz
import app.remote.BreachRepository
import app.storage.StorageHelper
import app.language.LanguageReceiver
import app.monitoring.EventBuffer

/** The module's context, as Hilt's generated factory hands it out. */
val ApplicationContextModule.context: Context
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)

/**
 * One instance serves as the Hilt entry point for activity-retained components, service components
 * and the fragment getContext flag, so Hilt's managers can cast it to each of these interfaces.
 */
class AppComponent(@JvmField val contextModule: ApplicationContextModule) :
    SingletonComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
    val appComponent: AppComponent = this

    /** No module turns the fragments' getContext fix off. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    // Ids 0, 4 and 13 all read this one handler, so the cookie migrator, the cookie jar and the
    // session cookie provider work on the same object.
    internal val databaseWrapper = DoubleCheck.provider(ProviderFactory<DatabaseCookieHandler>(this, 1))
    internal val settingsStore = DoubleCheck.provider(ProviderFactory<CookieMigrator>(this, 0))
    val cookieJar = DoubleCheck.provider(ProviderFactory<JavaCookieJar>(this, 4))
    val headers = DoubleCheck.provider(ProviderFactory<AppHeadersInterceptor>(this, 5))
    val executor = DoubleCheck.provider(ProviderFactory<MainThreadExecutor>(this, 7))
    val databaseGateway = DoubleCheck.provider(ProviderFactory<NetworkRepository>(this, 8))
    val callAdapterFactory = DoubleCheck.provider(ProviderFactory<DeferredCallAdapterFactory>(this, 6))
    // The first get() here pulls in the HTTP client, cookie jar, cookie handler, a database, the
    // header interceptor, the call adapter factory, the executor and databaseGateway.
    internal val backendSource = DoubleCheck.provider(ProviderFactory<AppListRepository>(this, 3))
    // DoubleCheck means repeated get() calls, such as the two in createStatsRepository, return the
    // same object.
    @JvmField val featureRepository = DoubleCheck.provider(ProviderFactory<FeatureRepository>(this, 2))
    val sessionTracker = DoubleCheck.provider(ProviderFactory<CoroutineScope>(this, 9))
    // SingleCheck caches the first result but can run the factory more than once if two threads
    // call get() at the same time; all five WorkerFactory fields use it.
    val settingsSource =
        SingleCheck.provider(ProviderFactory<WorkerFactory>(this, 10))
    val sentryHub =
        SingleCheck.provider(ProviderFactory<WorkerFactory>(this, 11))
    val lifecycleTracker =
        SingleCheck.provider(ProviderFactory<WorkerFactory>(this, 12))
    @JvmField val permissionChecker = DoubleCheck.provider(ProviderFactory<SessionCookieProvider>(this, 13))
    val powerSourceHolder = DoubleCheck.provider(ProviderFactory<BillingSession>(this, 14))
    val secureStore = DoubleCheck.provider(ProviderFactory<RuntimeRepositoryImpl>(this, 15))
    val trackingSource = DoubleCheck.provider(ProviderFactory<TrackingSourceImpl>(this, 17))
    val syncSource = DoubleCheck.provider(ProviderFactory<ProtectionRepository>(this, 18))
    val reminderScheduler =
        SingleCheck.provider(ProviderFactory<WorkerFactory>(this, 16))
    val notificationSource =
        SingleCheck.provider(ProviderFactory<WorkerFactory>(this, 19))
    @JvmField val alarmScheduler = DoubleCheck.provider(ProviderFactory<GoogleLoginHelper>(this, 20))
    @JvmField val analyticsSource = DoubleCheck.provider(ProviderFactory<LoginManager>(this, 21))
    @JvmField val billingSource = DoubleCheck.provider(ProviderFactory<TwitterLoginHelper>(this, 22))
    val featureFlags = DoubleCheck.provider(ProviderFactory<TourStepsRepository>(this, 23))
    val preferences = DoubleCheck.provider(ProviderFactory<NotificationQueue>(this, 24))
    // This provider has no caching wrapper, so each get() builds a new Nbvcxz; id 25 hands this
    // raw provider to the strength evaluator.
    val estimatorBuilder = ProviderFactory<Nbvcxz>(this, 26)
    internal val hibpClientProvider =
        DoubleCheck.provider(ProviderFactory<BreachRepository>(this, 27))
    val estimatorProvider =
        DoubleCheck.provider(ProviderFactory<SourceBundle>(this, 25))
    val authProvider =
        DoubleCheck.provider(ProviderFactory<StorageHelper>(this, 28))
    val dataProvider =
        DoubleCheck.provider(ProviderFactory<EventBuffer>(this, 30))
    // Its factory reads dataProvider, so the LanguageReceiver shares the one EventBuffer that
    // dataProvider returns.
    val storageProvider =
        DoubleCheck.provider(ProviderFactory<LanguageReceiver>(this, 29))

    /** Hilt's ActivityRetainedComponentManager asks for this when an activity first needs its component. */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            // The holder is neither stored nor passed on, and each build() creates a new
            // ActivityRetainedComponent.
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
            override fun build() = ActivityRetainedComponent(this@AppComponent)
        }

    /** Hilt's ServiceComponentManager asks for this when a service injects itself. */
    override fun serviceComponentBuilder(): ServiceComponentBuilder =
        object : ServiceComponentBuilder {
            var service: Service? = null
            override fun service(service: Service) = apply { this.service = service }
            // build() must follow a call to service(); otherwise the !! throws
            // NullPointerException.
            override fun build() = PlaybackServiceComponent(this@AppComponent, service!!)
        }

    fun messageSender(): MessageSender = createAppModule()

    companion object {
        @JvmStatic
        fun createDataStore(component: AppComponent): IntentRepositoryImpl {
            val context = component.contextModule.context
            // checkNotNullFromProvides throws NullPointerException if the module yields a null
            // context, so the failure shows up here instead of inside a constructor.
            Preconditions.checkNotNullFromProvides(context)
            val intents = AppIntents(context)
            return IntentRepositoryImpl(intents)
        }

        @JvmStatic
        fun createFileSource(component: AppComponent): NotificationHelper {
            val context = component.contextModule.context
            Preconditions.checkNotNullFromProvides(context)
            val intentsContext = component.contextModule.context
            Preconditions.checkNotNullFromProvides(intentsContext)
            val intents = AppIntents(intentsContext)
            return NotificationHelper(context, intents)
        }

        @JvmStatic
        fun createSyncCoordinator(component: AppComponent): TroubleshootingReportRunner =
            TroubleshootingReportRunner(
                app.troubleshooting.NetworkingChecker(component.featureRepository.get(), component.createTrackingBuilder()),
                ProtectionReportBuilder(component.createAppModule(), component.syncSource.get()),
                app.troubleshooting.SystemInfoSource(component.createHeaderStore(), component.createTrackingBuilder()), component.createTrackingBuilder()
            )
    }

    fun createAppModule(): MessageSender {
        val context = contextModule.context
        Preconditions.checkNotNullFromProvides(context)
        return MessageSender(context)
    }

    // Returns a new AppRepositoryImpl over a new AppInfo on every call, so ids 5 and 13 each get
    // their own.
    fun createHeaderStore(): AppRepositoryImpl
            = AppRepositoryImpl(createNetworkProvider())

    fun createNetworkProvider(): AppInfo {
        val context = contextModule.context
        Preconditions.checkNotNullFromProvides(context)
        return AppInfo(context)
    }

    // Wraps the singleton BillingSession, so every NotificationParams from here shares one
    // session.
    fun createPowerSource(): NotificationParams
            = NotificationParams(powerSourceHolder.get())

    // Each call opens a new Room database object over the same belnolia.db file, and ids 1, 2, 17
    // and 18 each hold their own. Multi-instance invalidation makes writes through one instance
    // notify observers of the others, and write-ahead logging lets reads go on while another
    // connection writes.
    fun createDatabase(): BelnoliaDatabase {
        val context = contextModule.context
        Preconditions.checkNotNullFromProvides(context)
        val database = Room.databaseBuilder(
            context,
            BelnoliaDatabase::class.java, "belnolia.db"
        ).enableMultiInstanceInvalidation()
            .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING).build()
        Preconditions.checkNotNullFromProvides(database)
        return database
    }

    fun createStatsRepository(): UserSessionLoader {
        val features = featureRepository.get()
        val sessionCookieProvider = permissionChecker.get()
        val coordinatorFeatures = featureRepository.get()
        val notificationParams = createPowerSource()
        val coordinator = DeviceLicenseCoordinator()
        coordinator.featureRepository = coordinatorFeatures
        coordinator.notificationParams = notificationParams
        val sessionRepository = createFeatureRepository()
        return UserSessionLoader(features, sessionCookieProvider, coordinator, sessionRepository)
    }

    // The cast requires the singleton RuntimeRepositoryImpl to be a RuntimeRepository; otherwise
    // it throws ClassCastException each time this method runs.
    fun createFeatureRepository(): SessionRepository = SessionRepository(
        featureRepository.get(),
        permissionChecker.get(),
        secureStore.get() as RuntimeRepository
    )

    // Every call builds a separate OkHttpClient. Ids 3 and 27 each call it, so the two Retrofit
    // APIs use different clients but share one cookie jar and one header interceptor.
    fun createHttpClient(): OkHttpClient {
        val jar = cookieJar.get()
        val context = contextModule.context
        Preconditions.checkNotNullFromProvides(context)
        // 10L * 1024 * 1024 = 10,485,760 bytes (10 MiB); the Long literal keeps the product in
        // Long arithmetic.
        val cache = Cache(File(context.cacheDir, "http_cache"), 10L * 1024 * 1024)
        val headersInterceptor = headers.get()
        val appInfo = createNetworkProvider()
        val builder = OkHttpClient.Builder()
        builder.cache(cache)
        builder.cookieJar(jar)
        // Application interceptors run in the order they are added, so the logger added below sees
        // the request after the header interceptor has handled it.
        builder.addInterceptor(headersInterceptor)
        // Infix and binds tighter than !=, so this reads (flags and FLAG_DEBUGGABLE) != 0. It is
        // true only when the manifest marks the app debuggable, and only then are full request and
        // response bodies logged.
        if (appInfo.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(logging)
        }
        return builder.build()
    }

    fun createSecondaryModule(): MessageSender {
        val context = contextModule.context
        Preconditions.checkNotNullFromProvides(context)
        return MessageSender(context)
    }

    // Each call returns a new container with fresh NotificationParams and FcmTokenProvider, while
    // backend and tracking are the shared singletons.
    fun createTrackingBuilder(): ComponentContainer {
        val context = contextModule.context
        Preconditions.checkNotNullFromProvides(context)
        val notificationParams = NotificationParams(context)
        Preconditions.checkNotNullFromProvides(context)
        val tokenProvider = FcmTokenProvider(context, 2)
        val backend = backendSource.get()
        val tracking = trackingSource.get()
        val container = ComponentContainer()
        container.notificationParams = notificationParams
        container.tokenProvider = tokenProvider
        container.backend = backend
        container.tracking = tracking
        // The queue is read from the tracking singleton at the moment this container is built.
        container.trackingQueue = tracking.queue
        return container
    }
}
