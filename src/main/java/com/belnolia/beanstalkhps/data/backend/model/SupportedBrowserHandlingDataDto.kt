/*
 * Holds the optional handling payload: closeable ids for the Closeable modes and the intent string
 * for the CustomIntent modes.
 */
package com.belnolia.beanstalkhps.data.backend.model

data class SupportedBrowserHandlingDataDto(
    val closeableIds: List<String>?,
    val customIntent: String?,
)
