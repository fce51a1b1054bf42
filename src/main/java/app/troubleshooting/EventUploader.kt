/*
 * Uploads all locally tracked events to the backend in one call and turns the response into an
 * upload status. Events are read before the call, and the store is cleared only on the Ok branch.
 */
package app.troubleshooting

import app.remote.AppListRepository
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import component.ComponentContainer
import events.TrackedEventRepository

class EventUploader(
    private val clients: ComponentContainer
) {
    suspend fun upload(): EventUploadStatus {
        // The repository is cleared only after the upload succeeds.
        val events = (clients.tracking as TrackedEventRepository).dao.getAll()

        // Like the tracking cast above, this cast throws ClassCastException if backend is not an
        // AppListRepository.
        val response = (clients.backend as AppListRepository).api.uploadEvents(events).await()

        return when (response) {
            is Ok -> {
                (clients.tracking as TrackedEventRepository).clear()
                EventUploadStatus.SUCCESS
            }
            is Err -> when (response.error == ApiError.NetworkError) {
                true -> EventUploadStatus.NETWORK_ERROR
                false -> EventUploadStatus.ERROR
            }
        }
    }
}
