/*
 * Assembles a full troubleshooting report. The networking, protection and system parts start as
 * concurrent async jobs in the caller's scope, each in its own configured context, and all three
 * are then awaited.
 */
package app.troubleshooting

import com.belnolia.beanstalkhps.data.troubleshooting.model.TroubleshootingReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class TroubleshootingReportCollector(
    private val networkConfig: NetworkReportConfig,
    private val protectionConfig: ProtectionReportConfig,
    private val systemConfig: SystemReportConfig,
    private val runner: TroubleshootingReportRunner
) {
	suspend fun collect(
		scope: CoroutineScope
	): TroubleshootingReport = with(scope) {
		val networking = async(networkConfig.context) {
			NetworkingReportTask(runner).run()
		}
		val protection = async(protectionConfig.context) {
			ProtectionReportTask(runner, protectionConfig).run()
		}
		val system = async(systemConfig.context) {
			SystemReportCollector(runner).collect()
		}

		// If any part throws, its await rethrows the exception and no report is built.
		TroubleshootingReport(
			networking = networking.await(),
			protection = protection.await(),
			system = system.await(),
		)
	}
}
