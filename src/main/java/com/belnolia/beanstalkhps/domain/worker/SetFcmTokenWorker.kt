/*
 * Registers an FCM token with the server as a WorkManager job. The token comes from input data
 * under FCM_TOKEN, the key GetFcmTokenWorker writes as its output; without it the elvis at the end
 * fails the job with no request sent. Internal and network errors retry, while unauthorized,
 * thrown and every endpoint error (invalid JWT, device or request) fail permanently.
 */
package com.belnolia.beanstalkhps.domain.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.error.SubscribeDeviceToNotificationsApiError
import com.belnolia.beanstalkhps.domain.model.feature.request.SetFcmTokenRequest
import com.github.michaelbull.result.mapBoth
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import messaging.notification.FeatureRepository

@HiltWorker
class SetFcmTokenWorker @AssistedInject constructor(
  @Assisted appContext: Context, @Assisted workerParams: WorkerParameters,
  private val featureRepository: FeatureRepository,
) : CoroutineWorker(appContext, workerParams) {
  override suspend fun doWork(): Result =
    inputData.getString("FCM_TOKEN")?.let { fcmToken ->
      val request = SetFcmTokenRequest(fcmToken)
      val response = featureRepository.setFcmToken(request)
      // Both whens are expressions with no else, so every ApiError and
      // SubscribeDeviceToNotificationsApiError subtype must be mapped here or compilation fails.
      response.mapBoth(
        { Result.success() },
        { apiError ->
          when (apiError) {
            is ApiError.Unauthorized -> Result.failure()
            is ApiError.InternalError -> Result.retry()
            is ApiError.NetworkError -> Result.retry()
            is ApiError.EndpointError -> when (apiError.endpoint) {
              is SubscribeDeviceToNotificationsApiError.InvalidJwt -> Result.failure()
              is SubscribeDeviceToNotificationsApiError.InvalidDevice -> Result.failure()
              is SubscribeDeviceToNotificationsApiError.InvalidRequest -> Result.failure()
            }
            
            is ApiError.Throwable -> Result.failure()
          }
        },
      )
    } ?: Result.failure()
}
