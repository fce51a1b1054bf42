/*
 * Holds the optional data some handling modes need, and either field may be absent.
 */
package com.belnolia.beanstalkhps.data.api.model

data class SupportedBrowserHandlingDataDto(
    val closeableIds: List<String>?,
    val customIntent: String?,
)
