/*
 * Holds the ViewSearch payload. The list is non-null, but an empty list still makes the matching
 * mode unbuildable.
 */
package com.belnolia.beanstalkhps.data.backend.model

data class SupportedBrowserMatchingDataDto(
    val viewIds: List<String>,
)
