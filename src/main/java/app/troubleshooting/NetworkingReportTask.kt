/*
 * Builds the networking report by delegating entirely to the runner's networking checker.
 */
package app.troubleshooting

import com.belnolia.beanstalkhps.data.troubleshooting.model.NetworkingReport

class NetworkingReportTask(
    private val runner: TroubleshootingReportRunner
) {
	suspend fun run(): NetworkingReport =
		runner.networkingChecker.collect()
}
