/*
 * Tells the server that one notification has been read, as a WorkManager job. The id comes from
 * input data under NOTIFICATION_ID; when it is absent the elvis at the end fails the job with no
 * request sent. The repository response is mapped to a work result: internal and network errors
 * retry, while unauthorized, thrown and every endpoint-specific error fail permanently.
 */
package com.belnolia.beanstalkhps.domain.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.error.MarkNotificationReadApiError
import com.belnolia.beanstalkhps.domain.model.feature.request.MarkNotificationAsReadRequest
import com.github.michaelbull.result.mapBoth
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import messaging.notification.FeatureRepository

/**
 * HiltWorker lets the Hilt worker factory inject the repository, while WorkManager supplies the
 * assisted Context and WorkerParameters.
 */
@HiltWorker
class MarkNotificationReadWorker @AssistedInject constructor(
  @Assisted appContext: Context, @Assisted workerParams: WorkerParameters,
  private val featureRepository: FeatureRepository,
) : CoroutineWorker(appContext, workerParams) {
  override suspend fun doWork(): Result =
    inputData.getString("NOTIFICATION_ID")?.let { notificationId ->
      val request = MarkNotificationAsReadRequest(notificationId)
      val response = featureRepository.setNotificationRead(request)
      // Both whens are expressions with no else, so a new ApiError or endpoint error subtype stops
      // compilation until it is mapped here.
      response.mapBoth(
        { Result.success() },
        { apiError ->
          when (apiError) {
            is ApiError.Unauthorized -> Result.failure()
            is ApiError.InternalError -> Result.retry()
            is ApiError.NetworkError -> Result.retry()
            is ApiError.EndpointError -> when (apiError.endpoint) {
              is MarkNotificationReadApiError.InvalidJwt -> Result.failure()
              is MarkNotificationReadApiError.InvalidAccount -> Result.failure()
              is MarkNotificationReadApiError.InvalidRequest -> Result.failure()
              is MarkNotificationReadApiError.NotificationNotFound -> Result.failure()
            }
            
            is ApiError.Throwable -> Result.failure()
          }
        },
      )
    } ?: Result.failure()
}
