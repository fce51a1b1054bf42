package app.protection2

import android.accessibilityservice.AccessibilityService
import app.actions.ActionHandlers
import app.alerts.NotificationEventHandler
import app.datasource.AppDatabaseSource
import app.datasource.SystemSettingsSource
import app.di.AppComponent
import app.di.ServiceComponentImpl
import app.dispatch.DispatcherModule
import app.events.FeatureEventHandler
import app.events.FeatureStateResolver
import app.events.ListenerRegistry
import app.feature.FeatureCheck
import app.feature.FeatureStateReader
import app.allarix.AdditionalSetupCoordinator
import app.handler.LocalisedMessageHandler
import app.handler.LocalisedPromptHandler
import app.handler.ProtectionFeatureHandler
import app.handler.ProtectionHandler
import app.handler.ServiceHandler
import app.handler.ServiceStateHandler
import app.handler.StorageMessageHandler
import app.monitor.ServiceEventHandler
import app.platform.PlatformAccess
import app.system.SystemSettingsReader
import app.tracking.UsageTracker
import app.usecase.GetProtectionState
import app.usecase.SystemStateCheck
import app.window.ServiceWindowHandler
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.Preconditions
import io.sentry.h1_2
import io.sentry.hints.i_2
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import app.di.PlaybackServiceComponent

/**
 * The injection written for another version of the protection service: it fills fields this
 * ProtectionService does not have (dataCache, actionHandlers, startFlag ...) with handler classes
 * that are not in the tree. GuardAccessibilityService injects through ProtectionServiceInjector.
 */
fun injectServiceComponent(protectionService: ProtectionService, service: PlaybackServiceComponent) {
            val serviceComponent = service as ServiceComponentImpl
            val singletonComponent = serviceComponent.singletonComponent
            protectionService.serviceNotifier = AppComponent.createFileSource(singletonComponent)
            protectionService.notificationChannelsManager = singletonComponent.notificationChannelsManagerProvider.get()
            val repository = singletonComponent.secureStorage()
            val listenerDispatcher = DispatcherModule.dispatcher()
            i_2(29)
            // The registry's dispatcher, lock and entries are all set before it is passed to
            // AppDatabaseSource.
            val listenerRegistry = ListenerRegistry()
            listenerRegistry.dispatcher = listenerDispatcher
            listenerRegistry.lock = ReentrantReadWriteLock()
            listenerRegistry.entries = ArrayList()
            // Handlers are attached to the cache one by one. The cache goes to the service only
            // after the last one is set.
            val dataCache = AppDatabaseSource(repository, listenerRegistry)

            // Each handler below casts boundService to ProtectionService again, so the bound
            // service must be one.
            val boundService = serviceComponent.service
            val eventOwner = boundService as ProtectionService
            val serviceStateStore = singletonComponent.serviceStateStore()
            val eventFeatureRepository = singletonComponent.featureRepositoryProvider.get()
            val eventNotifier = AppComponent.createFileSource(singletonComponent)
            dataCache.eventHandler = ServiceEventHandler(eventOwner, serviceStateStore, eventFeatureRepository, eventNotifier)

            val watcherOwner = boundService as ProtectionService
            val watcherProtectionRepository = singletonComponent.protectionRepositoryProvider.get()
            val protectionWatcher = h1_2()
            protectionWatcher.e = watcherOwner
            protectionWatcher.f = watcherProtectionRepository
            dataCache.protectionHandler = protectionWatcher

            val featureOwner = boundService as ProtectionService
            val featureHandlerRepository = singletonComponent.featureRepositoryProvider.get()
            val featureHandler = FeatureEventHandler()
            featureHandler.service = featureOwner
            featureHandler.featureRepository = featureHandlerRepository
            dataCache.featureHandler = featureHandler

            val windowOwner = boundService as ProtectionService
            dataCache.windowHandler = ServiceWindowHandler(windowOwner)

            val resolverStorage = singletonComponent.secureStorage()
            val resolverFeatureRepository = singletonComponent.featureRepositoryProvider.get()
            val readerStorage = singletonComponent.secureStorage()
            val readerFeatureRepository = singletonComponent.featureRepositoryProvider.get()
            val featureStateReader = FeatureStateReader(readerStorage, readerFeatureRepository)
            val featureStateResolver = FeatureStateResolver(resolverStorage, resolverFeatureRepository, featureStateReader)
            val alertNotifier = AppComponent.createFileSource(singletonComponent)
            val hints = i_2(29)
            dataCache.notificationHandler = NotificationEventHandler(featureStateResolver, alertNotifier, hints)
            protectionService.dataCache = dataCache

            // Each action handler gets its own lookups from the components. They are passed to
            // ActionHandlers in this order.
            val stateService = serviceComponent.protectionService()
            singletonComponent.secureStorage()
            val stateHandler = ServiceStateHandler(stateService)
            val protectionHandlerService = serviceComponent.protectionService()
            val protectionHandlerRepository = singletonComponent.protectionRepositoryProvider.get()
            val protectionHandler = ProtectionHandler(protectionHandlerService, protectionHandlerRepository)
            val handlerDispatcher = DispatcherModule.dispatcher()
            val protectionFeatureService = serviceComponent.protectionService()
            val protectionFeatureRepository = singletonComponent.protectionRepositoryProvider.get()
            val protectionFeatureFeatures = singletonComponent.featureRepositoryProvider.get()
            val protectionFeatureHandler = ProtectionFeatureHandler(
                handlerDispatcher,
                protectionFeatureService,
                protectionFeatureRepository,
                protectionFeatureFeatures,
            )
            val messageService = serviceComponent.protectionService()
            val messageLocalisation = singletonComponent.localisationFactoryProvider.get()
            val localisedMessageHandler = LocalisedMessageHandler(messageService, messageLocalisation)
            val storageMessageService = serviceComponent.protectionService()
            val storageMessageStorage = singletonComponent.secureStorage()
            val storageMessageLocalisation = singletonComponent.localisationFactoryProvider.get()
            val storageMessageHandler = StorageMessageHandler(storageMessageService, storageMessageStorage, storageMessageLocalisation)
            val promptService = serviceComponent.protectionService()
            val promptLocalisation = singletonComponent.localisationFactoryProvider.get()
            val localisedPromptHandler = LocalisedPromptHandler(promptService, promptLocalisation)
            val handlerService = serviceComponent.protectionService()
            val serviceHandler = ServiceHandler(handlerService)
            protectionService.actionHandlers = ActionHandlers(
                stateHandler,
                protectionHandler,
                protectionFeatureHandler,
                localisedMessageHandler,
                storageMessageHandler,
                localisedPromptHandler,
                serviceHandler,
            )

            protectionService.launcherFilter = serviceComponent.launcherFilterProvider.get()
            // A new AtomicBoolean(false) means each injection starts with the flag cleared.
            val startFlag = h1_2()
            startFlag.e = AtomicBoolean(false)
            protectionService.startFlag = startFlag
            protectionService.localisationFactory = singletonComponent.localisationFactoryProvider.get()

            val setupService = serviceComponent.protectionService()
            val setupProtectionRepository = singletonComponent.protectionRepositoryProvider.get()
            val applicationContextModule = singletonComponent.applicationContextModule
            val setupContext = applicationContextModule.provideContext()
            // Throws here if the module returns a null context, before SystemSettingsReader is
            // built.
            Preconditions.checkNotNullFromProvides(setupContext)
            val settingsReader = SystemSettingsReader(setupContext)
            val settingsSource = SystemSettingsSource(settingsReader)
            // The coordinator receives both the bound service and the component's
            // protectionService.
            protectionService.additionalSetupCoordinator =
                AdditionalSetupCoordinator(boundService, setupService, setupProtectionRepository, settingsSource)
            protectionService.allaRixCoordinator = serviceComponent.allaRixCoordinatorProvider.get()
            protectionService.secureStorage = singletonComponent.secureStorage()
            protectionService.featureRepository = singletonComponent.featureRepositoryProvider.get()
            protectionService.protectionRepository = singletonComponent.protectionRepositoryProvider.get()
            protectionService.appInfo = AppComponent.appInfo(singletonComponent)
            singletonComponent.usageReporter()
            val reporter = singletonComponent.reporterProvider.get()
            protectionService.usageTracker = UsageTracker(reporter)
            val stateProtectionRepository = singletonComponent.protectionRepositoryProvider.get()
            protectionService.getProtectionState = GetProtectionState(stateProtectionRepository)
            val checkFeatureRepository = singletonComponent.featureRepositoryProvider.get()
            protectionService.featureCheck = FeatureCheck(checkFeatureRepository, 1)
            val platformContext = applicationContextModule.provideContext()
            // The same null check is applied to the second context lookup, before PlatformAccess
            // is built.
            Preconditions.checkNotNullFromProvides(platformContext)
            val platformAccess = PlatformAccess(platformContext, 1)
            protectionService.systemCheck = SystemStateCheck(platformAccess, 6)
            protectionService.dispatcher = DispatcherModule.dispatcher()
}
