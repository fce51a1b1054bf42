package app.protection2

import app.blocking.Request
import app.cache.NotificationParams
import app.channels.NotificationChannelsManager
import app.di.AppComponent
import app.di.PlaybackServiceComponent
import app.di.context
import app.feature.FeatureSession
import app.allarix.AdditionalSetupCoordinator
import app.allarix.AllaRixController
import app.network.NetworkSettingsReader
import app.protection.PrivateDnsRepositoryImpl
import com.belnolia.beanstalkhps.domain.monitoring.MonitoringRepository
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Fills the injected fields of the protection service from its service component and the
 * application component, as Hilt's generated injector would.
 */
object ProtectionServiceInjector {
    fun inject(service: ProtectionService, component: PlaybackServiceComponent) {
        val app: AppComponent = component.singletonComponent
        val context = app.contextModule.context
        service.serviceNotifier = AppComponent.createFileSource(app)
        service.notificationChannelsManager = NotificationChannelsManager(context)
        service.launcherIdentifier = component.mediaSessionProvider.get() as LauncherFilter
        // A new flag starts cleared: the service is not running until scheduleTasks sets it.
        service.protection = AtomicBoolean(false)
        service.localisationFactory = app.storageProvider.get()
        service.appRepository = app.createHeaderStore()
        service.featureRepository = app.featureRepository.get()
        val protectionRepository = app.syncSource.get()
        service.protectionRepository = protectionRepository
        service.intentRepository = AppComponent.createDataStore(app)
        // The same event buffer the rest of the app records to and reads from.
        service.monitoringRepository = app.dataProvider.get() as MonitoringRepository
        service.tracking = app.trackingSource.get()
        service.setAnalyticsInfo = FeatureSession(app.featureRepository.get(), 1)
        service.deleteAPKskInCache = NotificationParams(context)
        // The service's own scope: shutdown cancels it without touching the application's.
        service.serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        service.additionalSetupCoordinator = AdditionalSetupCoordinator(
            service, service, protectionRepository, PrivateDnsRepositoryImpl(NetworkSettingsReader(context)),
        )
        service.allaRixCoordinator = component.playbackStateProvider.get() as AllaRixController
        service.blockerManager = Request(service, protectionRepository)
        // Built last: the task manager reads the service scope.
        service.taskManager = ProtectionTaskManager(service, app.createNetworkProvider())
    }
}
