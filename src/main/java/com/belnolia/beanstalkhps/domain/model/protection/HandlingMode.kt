/*
 * Closed set of handling strategies. Variants named Closeable... carry a list of closeable ids,
 * and the custom-intent variants carry an intent string.
 */
package com.belnolia.beanstalkhps.domain.model.protection

sealed class HandlingMode {
    data class CloseableOrRegularIntent(val closeableIds: List<String>): HandlingMode()
    data class CloseableOrPreventAction(val closeableIds: List<String>): HandlingMode()
    object PreventAction: HandlingMode()
    object RegularIntent: HandlingMode()
    data class CustomIntent(val intent: String): HandlingMode()
    data class CloseableOrCustomIntent(val closeableIds: List<String>, val intent: String): HandlingMode()
}
