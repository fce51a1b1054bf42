/*
 * Names an app to report; platform is "Android" unless the caller overrides it.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

data class ReportAppRequest(
        val app: String,
        val platform: String = "Android"
)
