/*
 * Holds system uptime both as display text and as a millisecond count.
 */
package com.belnolia.beanstalkhps.data.troubleshooting.model

data class SystemUptime(
    val uptimeFriendly: String,
    val uptimeMillis: Long,
)
