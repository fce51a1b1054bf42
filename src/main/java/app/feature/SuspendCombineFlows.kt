package app.feature

import app.backend.repository.BackendApiRepository
import app.repository.RepositoryHolder
import app.util.ResultSupport
import com.github.michaelbull.result.Result
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

suspend fun RepositoryHolder.suspendCombineFlows(): Result<String, UserDetailsError> =
    coroutineScope {
        // Both states are read at once, each taking only its first value, then combined into the
        // user and device key.
        val profile = async { (featureRepository as BackendApiRepository).profileState.first() }
        val status = async { (featureRepository as BackendApiRepository).statusState.first() }

        ResultSupport.awaitBoth(profile, status, UserDeviceKeyBuilder)
    }
