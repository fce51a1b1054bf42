/*
 * Reads the first profile and status values from the backend repository concurrently, then builds
 * the user device key from them.
 */
package app.feature

import app.backend.repository.BackendApiRepository
import com.github.michaelbull.result.Result
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import messaging.notification.FeatureRepository

suspend fun FeatureRepository.suspendCombineFlows(): Result<String, UserDetailsError> =
    coroutineScope {
        val profile = async { (this@suspendCombineFlows as BackendApiRepository).profileState.first() }
        val status = async { (this@suspendCombineFlows as BackendApiRepository).statusState.first() }

        // Both awaits must finish first; if either first() throws, coroutineScope cancels the
        // other and rethrows.
        UserDeviceKeyBuilder(profile.await(), status.await())
    }
