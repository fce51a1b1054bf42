/*
 * Groups the networking, protection and system reports into one value.
 */
package com.belnolia.beanstalkhps.data.troubleshooting.model

data class TroubleshootingReport(
    val networking: NetworkingReport,
    val protection: ProtectionReport,
    val system: SystemReport
)
