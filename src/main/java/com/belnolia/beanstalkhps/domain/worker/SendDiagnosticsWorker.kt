/*
 * Runs the troubleshooting report as a WorkManager job, with network checks on the IO dispatcher
 * and timeout logging off for protection checks. The runner's ListHead outcome maps to a work
 * result: SUCCESS succeeds, ERROR fails permanently and NETWORK_ERROR retries.
 */
package com.belnolia.beanstalkhps.domain.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import app.troubleshooting.ListHead
import app.troubleshooting.NetworkReportConfig
import app.troubleshooting.ProtectionReportConfig
import app.troubleshooting.TroubleshootingReportRunner

@HiltWorker
class SendDiagnosticsWorker @AssistedInject constructor(
  @Assisted appContext: Context, @Assisted workerParams: WorkerParameters,
  private val sendTroubleshootingReport: TroubleshootingReportRunner,
) : CoroutineWorker(appContext, workerParams) {
  override suspend fun doWork(): Result = sendTroubleshootingReport.run(
    networkConfig = NetworkReportConfig(Dispatchers.IO),
    protectionConfig = ProtectionReportConfig(logTimeouts = false),
  ).let {
    // Any other ListHead value throws NoWhenBranchMatchedException out of doWork.
    when (it) {
      ListHead.SUCCESS -> Result.success()
      ListHead.ERROR -> Result.failure()
      ListHead.NETWORK_ERROR -> Result.retry()
      else -> throw NoWhenBranchMatchedException()
    }
  }
}
