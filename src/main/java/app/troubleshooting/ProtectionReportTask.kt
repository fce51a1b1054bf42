/*
 * Builds the protection report through the runner's builder, passing only the config's
 * timeout-logging flag.
 */
package app.troubleshooting

import com.belnolia.beanstalkhps.data.troubleshooting.model.ProtectionReport

class ProtectionReportTask(
    private val runner: TroubleshootingReportRunner,
    private val config: ProtectionReportConfig
) {
	suspend fun run(): ProtectionReport =
		runner.protectionCollector.collect(config.logTimeouts)
}
