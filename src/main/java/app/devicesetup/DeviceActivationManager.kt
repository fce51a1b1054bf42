/*
 * Turns repository calls into a DeviceSetupState: checkSession chooses between loading the config
 * and activating, and activateDevice sends the device identity from the app source. The member
 * mapError turns each repository error into a state, so no public call returns a Result.
 */
package app.devicesetup

import app.action.DisableAll
import app.action.MessageSender
import app.cookies2.SessionCookieProvider
import app.repository.AppRepositoryImpl
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.feature.request.ActivateDeviceRequest
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.flatMap
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.merge
import com.github.michaelbull.result.recoverIf
import kotlinx.coroutines.flow.first
import messaging.notification.FeatureRepository

class DeviceActivationManager(
	private val deviceSession: AppRepositoryImpl,
	private val featureRepository: FeatureRepository,
	private val cookieRepository: SessionCookieProvider,
	private val authHandler: MessageSender,
) {

	suspend fun activateDevice(): DeviceSetupState {
		val appInfo = deviceSession.appSource
		val request = ActivateDeviceRequest(deviceId = appInfo.deviceId, environment = appInfo.platform, deviceName = appInfo.deviceName)

		// Success carries no data, so any successful activation becomes SetupReady, and merge
		// unwraps whichever side is present.
		return featureRepository.activateDevice(request)
			.map { DeviceSetupState.SetupReady }
			.mapError { it.mapError() }
			.merge()
	}

	suspend fun fetchConfig(): DeviceSetupState {
		return featureRepository.getDeviceConfig()
			.mapError { it.mapError() }
			// On a network failure fall back to the last known config
			.recoverIf(
				{ it is NetworkSetupError },
				{ featureRepository.statusState.first() },
			)
			.flatMap { deviceConfig ->
				if (deviceConfig != null) {
					Ok(DeviceSetupState.SetupReady)
				} else {
					// A null config, whether fetched or recovered from statusState, triggers
					// activation inline. The activation's state, error states included, becomes
					// this result.
					Ok(activateDevice())
				}
			}
			.merge()
	}

	/**
	 * A present device_session cookie leads to fetchConfig, which may still activate. A missing
	 * cookie activates directly.
	 */
	suspend fun checkSession(): DeviceSetupState {
		return cookieRepository.getSessionCookie("device_session")
			?.let { fetchConfig() }
			?: activateDevice()
	}

	fun ApiError<*>.mapError(): DeviceSetupState = when (this) {
		ApiError.NetworkError -> NetworkSetupError
		// DisableAll is broadcast while mapping, so it fires on every unauthorized response from
		// either repository call.
		ApiError.Unauthorized -> {
			authHandler.broadcastMessage(DisableAll)
			ResourceLoader.UNAUTHORIZED
		}

		else -> ResourceLoader.FAILED
	}
}
