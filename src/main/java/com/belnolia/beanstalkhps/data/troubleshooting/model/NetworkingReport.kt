/*
 * Collects one result string per named site, plus separate DnsLookupResult lists for
 * systemResolver and dotClient.
 */
package com.belnolia.beanstalkhps.data.troubleshooting.model

data class NetworkingReport(
    val belnolia: String,
    val google: String,
    val amazon: String,
    val facebook: String,
    val twitter: String,
    val reddit: String,
    val tiktok: String,
    val wikipedia: String,
    val systemResolver: List<DnsLookupResult>,
    val dotClient: List<DnsLookupResult>
)
