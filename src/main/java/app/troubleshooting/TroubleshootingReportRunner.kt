/*
 * Runs a complete troubleshooting pass. It collects the three-part report concurrently, uploads it
 * to the backend and maps the response to a ListHead status. The runner also exposes its checkers,
 * which the report tasks use as their data sources.
 */
package app.troubleshooting

import app.remote.AppListRepository
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import component.ComponentContainer
import kotlinx.coroutines.coroutineScope

class TroubleshootingReportRunner(
    val networkingChecker: NetworkingChecker,
    val protectionCollector: ProtectionReportBuilder,
    val systemCollector: SystemInfoSource,
    private val apiClient: ComponentContainer
) {
    suspend fun run(
        networkConfig: NetworkReportConfig,
        protectionConfig: ProtectionReportConfig = ProtectionReportConfig(),
        systemConfig: SystemReportConfig = SystemReportConfig(),
    ): ListHead {
        // coroutineScope waits for every child job, so the upload starts only after the whole
        // report is collected; a failing part cancels the others and propagates.
        val report = coroutineScope {
            TroubleshootingReportCollector(
                networkConfig, protectionConfig, systemConfig, this@TroubleshootingReportRunner
            ).collect(this)
        }

        // apiClient.backend must be an AppListRepository, or this cast throws ClassCastException.
        val response = (apiClient.backend as AppListRepository)
            .api
            .uploadReport(report)
            .await()

        return when (response) {
            is Ok -> ListHead.SUCCESS
            is Err -> when (response.error == ApiError.NetworkError) {
                true -> ListHead.NETWORK_ERROR
                false -> ListHead.ERROR
            }
        }
    }
}
