/*
 * Does one of two jobs, chosen by mode. Mode 1 copies device and user ids from the backend
 * repository's first status and profile values into the logger and returns Unit. Any other mode
 * returns an Int count of seconds from the stored session expiry.
 */
package app.feature

import com.belnolia.beanstalkhps.domain.model.feature.DeviceConfig
import com.belnolia.beanstalkhps.domain.model.feature.UserDetails
import app.backend.repository.BackendApiRepository
import app.logging.Logger2
import kotlinx.coroutines.flow.firstOrNull
import messaging.notification.FeatureRepository

class FeatureSession(
    private val featureRepository: FeatureRepository,
    private val mode: Int,
) {
    suspend fun run(): Any {
        return when (mode) {
            1 -> {
                // firstOrNull suspends until the first value arrives. A null config or profile
                // skips setting that id.
                val config: DeviceConfig? = (featureRepository as BackendApiRepository).statusState.firstOrNull()
                config?.let { Logger2.instance.setDeviceId(it.deviceId) }

                val profile: UserDetails? = (featureRepository as BackendApiRepository).profileState.firstOrNull()
                profile?.let { Logger2.instance.setUserId(it.userId) }
                Unit
            }
            else -> {
                // Whole seconds left until 90 s after the stored time; 0 when none is stored or it has passed.
                val expiresAt = (featureRepository as BackendApiRepository).userStore.getSessionExpiry()
                    ?: return 0
                val elapsed = System.currentTimeMillis()
                // Integer division truncates toward zero. For example, a time stored 30,000 ms
                // before now gives (−30,000 + 90,000) / 1000 = 60.
                val delaySeconds = (expiresAt + 90_000L - elapsed) / 1000
                if (delaySeconds <= 0L) 0 else delaySeconds.toInt()
            }
        }
    }
}
