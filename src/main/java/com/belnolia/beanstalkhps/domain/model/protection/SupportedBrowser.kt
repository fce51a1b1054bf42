/*
 * Pairs a browser package name with its matching and handling modes.
 */
package com.belnolia.beanstalkhps.domain.model.protection

data class SupportedBrowser(
    val packageName: String,
    val matchingMode: MatchingMode,
    val handlingMode: HandlingMode
)
