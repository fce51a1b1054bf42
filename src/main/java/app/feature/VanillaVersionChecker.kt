package app.feature

import com.belnolia.beanstalkhps.domain.model.error.ApiError
import app.backend.repository.BackendApiRepository
import app.repository.AppRepositoryImpl
import com.github.michaelbull.result.Result
import com.belnolia.beanstalkhps.domain.model.feature.LatestVanillaVersion
import com.github.michaelbull.result.mapError
import messaging.notification.FeatureRepository

class VanillaVersionChecker(
    private val cache: AppRepositoryImpl,
    private val featureRepository: FeatureRepository,
) {
    suspend fun checkVanillaVersion(): Result<LatestVanillaVersion, VanillaVersionErrors> {
        val app = cache.appSource
        // Fetches the latest version from the update URL. After await, NetworkError becomes Unavailable
        // and any other error becomes RequestFailed. The cast throws for any non-BackendApiRepository.
        return (featureRepository as BackendApiRepository).backendSource.api.getLatestVanillaVersion(app.updateUrl).await().mapError { error ->
            if (error == ApiError.NetworkError) VanillaVersionErrors.Unavailable else VanillaVersionErrors.RequestFailed
        }
    }
}
