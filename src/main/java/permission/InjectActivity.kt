package permission

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import app.action.AppAction
import app.action.MessageSender
import app.action.PermissionActivityShown
import app.di.AppComponent
import app.protection.IntentRepositoryImpl
import dagger.hilt.android.internal.Contexts
import dagger.hilt.internal.GeneratedComponentManager
import messaging.notification.ProtectionRepository

/**
 * Base of the screens that ask the user for one permission the protection needs (battery
 * optimisation exemption, device admin, VPN consent). It opens the system screen for it, checks
 * again when the user comes back, tells the protection service [screen] once the permission is
 * held, and closes; the service opens it again while a required permission is still missing.
 */
abstract class InjectActivity : ComponentActivity() {

    lateinit var protectionRepository: ProtectionRepository

    lateinit var intentRepository: IntentRepositoryImpl

    lateinit var messageSender: MessageSender

    /** The action sent to the protection service once the permission is held; null sends none. */
    abstract val screen: AppAction?

    /** Whether the protection works without this permission. */
    abstract val isOptional: Boolean

    abstract fun isProtectionMissing(): Boolean

    /** The system screen that grants the permission. */
    abstract fun createIntent(): Intent?

    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPermissionScreenClosed()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        // The service stops re-opening this screen while it is shown.
        messageSender.broadcastMessage(PermissionActivityShown)
        if (savedInstanceState != null) {
            // Recreated while the system screen is open: its result comes back to this instance.
            return
        }
        val intent = if (isProtectionMissing()) createIntent() else null
        if (intent == null) {
            onPermissionScreenClosed()
            return
        }
        try {
            permissionRequest.launch(intent)
        } catch (e: ActivityNotFoundException) {
            finish()
        }
    }

    private fun onPermissionScreenClosed() {
        if (!isProtectionMissing()) {
            screen?.let { messageSender.broadcastMessage(it) }
        }
        finish()
    }

    /** Takes the collaborators from the application's component (no generated injector). */
    private fun inject() {
        val application = Contexts.getApplication(applicationContext)
        require(application is GeneratedComponentManager<*>) {
            "The permission screens must run in the app's Application. Found: " + application.javaClass
        }
        val component = application.generatedComponent() as AppComponent
        protectionRepository = component.syncSource.get()
        intentRepository = AppComponent.createDataStore(component)
        messageSender = component.messageSender()
    }
}
