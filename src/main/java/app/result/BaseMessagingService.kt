package app.result

import app.di.AppComponent
import app.protection.NotificationQueue
import com.belnolia.beanstalkhps.gambanapp.messaging.BelnoliaFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hand-written stand-in for the Hilt base of BelnoliaFirebaseMessagingService: fills its injected
 * field from the application's component before the service starts.
 */
abstract class BaseMessagingService : FirebaseMessagingService() {
    private var injected = false

    override fun onCreate() {
        if (!injected) {
            injected = true
            val application = applicationContext
            check(application is GeneratedComponentManager<*>) {
                "Hilt services must be attached to an @HiltAndroidApp Application. Found: ${application.javaClass}"
            }
            val component = application.generatedComponent() as AppComponent
            (this as BelnoliaFirebaseMessagingService).notificationsRepository =
                component.preferences.get() as NotificationQueue
        }
        super.onCreate()
    }
}
