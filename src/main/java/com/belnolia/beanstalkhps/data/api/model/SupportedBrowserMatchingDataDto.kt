/*
 * Carries the view IDs that buildMatchingMode passes to MatchingMode.ViewSearch.
 */
package com.belnolia.beanstalkhps.data.api.model

data class SupportedBrowserMatchingDataDto(
    val viewIds: List<String>,
)
