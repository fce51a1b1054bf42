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
        // The repository is cleared right after reading and before the upload, whatever the
        // upload's outcome.
        val events = (clients.fourth as TrackedEventRepository).dao.getAll()

        (clients.fourth as TrackedEventRepository).clear()

        val response = (clients.third as AppListRepository).api.uploadEvents(events).await()

        return when (response) {
            is Ok -> EventUploadStatus.SUCCESS
            is Err -> when (response.error == ApiError.NetworkError) {
                true -> EventUploadStatus.NETWORK_ERROR
                false -> EventUploadStatus.ERROR
            }
        }
    }
}
