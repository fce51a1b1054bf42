/*
 * Runs the shared precondition check as a WorkManager job and turns its three flags into success
 * or a permanent failure, never a retry.
 */
package com.belnolia.beanstalkhps.domain.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import precondition.Preconditions

@HiltWorker
class PreconditionsWorker @AssistedInject constructor(
  @Assisted appContext: Context, @Assisted workerParams: WorkerParameters,
  private val preconditions: Preconditions,
) : CoroutineWorker(appContext, workerParams) {
  override suspend fun doWork(): Result =
    preconditions.checkPreconditions().run {
      // Success needs first, second and third all true; one false component fails the job.
      if (first && second && third) Result.success() else Result.failure()
    }
}
