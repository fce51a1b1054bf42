/*
 * Fetches the Firebase Cloud Messaging token as a WorkManager job and returns it as output data.
 * mapBoth splits the repository's result: a token becomes success carrying that token, missing
 * Play Services or an unrecognised error fails permanently, and a Firebase Messaging exception
 * asks WorkManager to retry.
 */
package com.belnolia.beanstalkhps.domain.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.github.michaelbull.result.mapBoth
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import logging.Logger2
import messaging.notification.FirebaseMessagingError
import messaging.notification.FirebaseRepository
import messaging.notification.PlayServicesUnavailableError

@HiltWorker
class GetFcmTokenWorker @AssistedInject constructor(
  @Assisted appContext: Context, @Assisted workerParams: WorkerParameters,
  private val firebaseRepository: FirebaseRepository,
) : CoroutineWorker(appContext, workerParams) {
  override suspend fun doWork(): Result = firebaseRepository.getToken().mapBoth(
    { response ->
      val data = Data.Builder().putString("FCM_TOKEN", response.token).build()
      // FCM_TOKEN is also the input key SetFcmTokenWorker reads, so the two can share the value.
      Result.success(data)
    },
    { error ->
      when (error) {
        is PlayServicesUnavailableError -> {
          Logger2.warn("Failed to get FCM token because Google Play Services are unavailable.")
          // Permanent failure, so WorkManager does not rerun this job.
          Result.failure()
        }
        
        is FirebaseMessagingError -> {
          Logger2.error("Firebase Messaging exception: ${error.exception}")
          // Retry lets WorkManager schedule another attempt with backoff.
          Result.retry()
        }
        
        else -> {
          Logger2.error("Unknown error when getting FCM token: $error")
          Result.failure()
        }
      }
    },
  )
}
