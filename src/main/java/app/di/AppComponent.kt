package app.di

import androidx.room.Room
import androidx.room.RoomDatabase
import app.action.MessageSender
import app.appinfo.AppInfo
import app.base.ComponentBase
import app.billing.BillingSession
import app.builders.ActivityComponentBuilder
import app.builders.ViewModelComponentBuilder
import app.cache.NotificationParams
import app.container.ComponentContainer
import app.cookies.AppIntents
import app.cookies2.SessionCookieProvider
import app.devicesetup.UserSessionLoader
import fcmtoken.FcmTokenProvider
import app.flow.SharedQueue
import app.headers.HttpCache
import app.headers.HttpClient
import app.headers.HttpClientBuilder
import httpheaders.AppHeadersInterceptor
import app.logging.LoggingInterceptor
import messaging.notification.FeatureRepository
import messaging.notification.ProtectionRepository
import messaging.notification.RuntimeRepository
import network.cookies.JavaCookieJar
import app.notification.NotificationHelper
import app.protection.IntentRepositoryImpl
import app.protection2.ProtectionServiceComponent
import app.providers.SwitchingProvider
import app.remote.AppListRepository
import app.repository.AppRepositoryImpl
import app.data.db.BlockedAppDao
import app.data.db.DeviceLicenseCoordinator
import app.data.db.SessionRepository
import app.tracking.TrackingSourceImpl
import app.troubleshooting.ProtectionReportBuilder
import app.troubleshooting.TroubleshootingReportRunner
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.SingleCheck
import java.io.File

class AppComponent(val contextModule: MessageSender) :
    ProtectionServiceComponent, AppComponent2, ComponentBase, ViewModelComponentBuilder,
    ActivityComponentBuilder, GeneratedComponent {
    val appComponent: AppComponent = this
    /**
     * Fields initialise in declaration order. A get() run during construction would see later
     * fields still null, so these providers must stay lazy here.
     */
    val databaseWrapper = SwitchingProvider.create(this, 1)
    val settingsStore = SwitchingProvider.create(this, 0)
    val cookieJar = SwitchingProvider.create(this, 4)
    val headers = SwitchingProvider.create(this, 5)
    val executor = SwitchingProvider.create(this, 7)
    val databaseGateway = SwitchingProvider.create(this, 8)
    val callAdapterFactory = SwitchingProvider.create(this, 6)
    val backendSource = SwitchingProvider.create(this, 3)
    val featureRepository = SwitchingProvider.create(this, 2)
    val sessionTracker = SwitchingProvider.create(this, 9)
    /**
     * SingleCheck caches its value but may build it twice if two threads ask first at the same
     * time. DoubleCheck locks, so only one instance is ever built.
     */
    val settingsSource =
        SingleCheck.provider(ProviderFactory(this, 10))
    val sentryHub =
        SingleCheck.provider(ProviderFactory(this, 11))
    val lifecycleTracker =
        SingleCheck.provider(ProviderFactory(this, 12))
    val permissionChecker = SwitchingProvider.create(this, 13)
    val powerSourceHolder = SwitchingProvider.create(this, 14)
    val secureStore = SwitchingProvider.create(this, 15)
    val trackingSource = SwitchingProvider.create(this, 17)
    val syncSource = SwitchingProvider.create(this, 18)
    val reminderScheduler =
        SingleCheck.provider(ProviderFactory(this, 16))
    val notificationSource =
        SingleCheck.provider(ProviderFactory(this, 19))
    val alarmScheduler = SwitchingProvider.create(this, 20)
    val analyticsSource = SwitchingProvider.create(this, 21)
    val billingSource = SwitchingProvider.create(this, 22)
    val featureFlags = SwitchingProvider.create(this, 23)
    val preferences = SwitchingProvider.create(this, 24)
    /**
     * Left unwrapped, so each get() returns a new Nbvcxz.
     */
    val estimatorBuilder = ProviderFactory(this, 26)
    val hibpClientProvider =
        DoubleCheck.provider(ProviderFactory(this, 27))
    val estimatorProvider =
        DoubleCheck.provider(ProviderFactory(this, 25))
    val authProvider =
        DoubleCheck.provider(ProviderFactory(this, 28))
    val dataProvider =
        DoubleCheck.provider(ProviderFactory(this, 30))
    val storageProvider =
        DoubleCheck.provider(ProviderFactory(this, 29))

    companion object {
        @JvmStatic
        fun createDataStore(component: AppComponent): IntentRepositoryImpl {
            val context = component.contextModule.context
            Preconditions.checkNotNullFromProvides(context)
            val intents = AppIntents(context, 3)
            return IntentRepositoryImpl(intents)
        }

        @JvmStatic
        fun createFileSource(component: AppComponent): NotificationHelper {
            val context = component.contextModule.context
            Preconditions.checkNotNullFromProvides(context)
            val intentsContext = component.contextModule.context
            Preconditions.checkNotNullFromProvides(intentsContext)
            val intents = AppIntents(intentsContext, 3)
            return NotificationHelper(context, intents)
        }

        @JvmStatic
        fun createSyncCoordinator(component: AppComponent): TroubleshootingReportRunner =
            TroubleshootingReportRunner(
                io.sentry.internal.debugmeta.c(component.featureRepository.get() as FeatureRepository, component.createTrackingBuilder()),
                ProtectionReportBuilder(component.createAppModule(), component.syncSource.get() as ProtectionRepository),
                BlockedAppDao(component.createHeaderStore(), component.createTrackingBuilder()), component.createTrackingBuilder()
            )
    }

    fun createAppModule(): MessageSender {
        val context = contextModule.context
        Preconditions.checkNotNullFromProvides(context)
        return MessageSender(context, 0)
    }

    fun createHeaderStore(): AppRepositoryImpl
            = AppRepositoryImpl(createNetworkProvider())

    fun createNetworkProvider(): AppInfo {
        val context = contextModule.context
        Preconditions.checkNotNullFromProvides(context)
        return AppInfo(context)
    }

    /**
     * Wraps the BillingSession from powerSourceHolder in a new NotificationParams on each call.
     */
    fun createPowerSource(): NotificationParams
            = NotificationParams(powerSourceHolder.get() as BillingSession)

    /**
     * Each call builds a new Room instance on the same file. Multi-instance invalidation lets
     * writes in one instance trigger observers in the others, and WAL lets reads run alongside a
     * write.
     */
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

    /**
     * Builds a fresh coordinator, power-source params and session repository on every call.
     */
    fun createStatsRepository(): UserSessionLoader {
        val features = featureRepository.get() as FeatureRepository
        val sessionCookieProvider = permissionChecker.get() as SessionCookieProvider
        val coordinatorFeatures = featureRepository.get() as FeatureRepository
        val notificationParams = createPowerSource()
        val coordinator = DeviceLicenseCoordinator()
        coordinator.featureRepository = coordinatorFeatures
        coordinator.notificationParams = notificationParams
        val sessionRepository = createFeatureRepository()
        return UserSessionLoader(features, sessionCookieProvider, coordinator, sessionRepository)
    }

    fun createFeatureRepository(): SessionRepository = SessionRepository(
        featureRepository.get() as FeatureRepository,
        permissionChecker.get() as SessionCookieProvider,
        secureStore.get() as RuntimeRepository
    )

    /**
     * Each call builds a new client with its own HttpCache over the same cache directory.
     */
    fun createHttpClient(): HttpClient {
        val jar = cookieJar.get() as JavaCookieJar
        val context = contextModule.context
        Preconditions.checkNotNullFromProvides(context)
        val cache = HttpCache(File(context.cacheDir, "http_cache"))
        val headersInterceptor = headers.get() as AppHeadersInterceptor
        val appInfo = createNetworkProvider()
        val builder = HttpClientBuilder()
        builder.cache = cache
        builder.cookieJar = jar
        builder.interceptors.add(headersInterceptor)
        // Logging is added only for debuggable builds, and always after the headers interceptor.
        if (appInfo.debuggable) {
            val logging = LoggingInterceptor()
            logging.level = 4
            builder.interceptors.add(logging)
        }
        return HttpClient(builder)
    }

    fun createSecondaryModule(): MessageSender {
        val context = contextModule.context
        Preconditions.checkNotNullFromProvides(context)
        return MessageSender(context, 2)
    }

    /**
     * Each call creates a new container and NotificationParams. The backend and tracking sources
     * come from their providers.
     */
    fun createTrackingBuilder(): ComponentContainer {
        io.sentry.hints.i_2(15)
        NotificationParams.lock
        val context = contextModule.context
        Preconditions.checkNotNullFromProvides(context)
        val notificationParams = NotificationParams(context)
        Preconditions.checkNotNullFromProvides(context)
        val tokenProvider = FcmTokenProvider(context, 2)
        val backend = backendSource.get() as AppListRepository
        val tracking = trackingSource.get() as TrackingSourceImpl
        val container = ComponentContainer()
        container.callFactory = notificationParams
        container.tokenProvider = tokenProvider
        container.converterFactories = backend
        container.callAdapterFactories = tracking
        // Throws ClassCastException if the tracking source's queue is not a SharedQueue.
        container.callbackExecutor = tracking.localSource.queue as SharedQueue
        return container
    }
}
