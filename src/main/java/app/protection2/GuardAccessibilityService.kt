/*
 * Base class for an accessibility service that builds its Hilt service component lazily and
 * injects dependencies into the subclass before the platform's own onCreate runs.
 * generatedComponent creates one ServiceComponentManager on first use and delegates to it, and
 * onCreate casts this to ProtectionService, so a subclass that isn't one fails there with a
 * ClassCastException.
 */
package app.protection2

import android.accessibilityservice.AccessibilityService
import app.di.PlaybackServiceComponent
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager

abstract class GuardAccessibilityService : AccessibilityService(), GeneratedComponentManager<Any> {
    private val componentLock = Any()

    /**
     * Volatile so that a holder written inside the lock is seen by threads doing the unlocked
     * first null check.
     */
    @Volatile
    private var componentHolder: ServiceComponentManager? = null
    private var initialized = false

    override fun generatedComponent(): Any {
        if (componentHolder == null) {
            synchronized(componentLock) {
                if (componentHolder == null) {
                    componentHolder = ServiceComponentManager(this)
                }
            }
        }
        return componentHolder!!.generatedComponent()
    }

    // Injects the service's dependencies once, before the service is created.
    override fun onCreate() {
        if (!initialized) {
            initialized = true
            val service = generatedComponent() as PlaybackServiceComponent
            val protectionService = this as ProtectionService
            ProtectionServiceInjector.inject(protectionService, service)
        }

        super.onCreate()
    }
}
