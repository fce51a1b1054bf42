/*
 * Carries a single website address for a report request.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

data class ReportWebSiteRequest (
        val website: String
)
