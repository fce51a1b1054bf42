/*
 * Two matching strategies: ViewSearch holds a list of view ids, RecursiveSearch holds none.
 */
package com.belnolia.beanstalkhps.domain.model.protection

sealed class MatchingMode {
    data class ViewSearch(val viewIds: List<String>): MatchingMode()
    object RecursiveSearch: MatchingMode()
}
