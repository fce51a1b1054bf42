/*
 * Stores how a browser's views are matched, either by a recursive search or by a list of view ids,
 * and maps it to and from the domain MatchingMode. Jackson writes the type name so the subclass
 * survives a round trip. RecursiveSearch overrides equals so that a deserialized copy of the
 * object still matches the singleton.
 */
package com.belnolia.beanstalkhps.data.db.model

import com.fasterxml.jackson.annotation.JsonTypeInfo

@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME
)
sealed class MatchingMode {
    object RecursiveSearch : MatchingMode() {
        override fun equals(other: Any?): Boolean = internalEquals<RecursiveSearch>(other)
    }

    /**
     * viewIds is passed through unchanged in both directions.
     */
    data class ViewSearch(val viewIds: List<String>) : MatchingMode()

    // Singleton modes are equal to any instance of the same type, e.g. one created by deserialization
    inline fun <reified T> internalEquals(other: Any?): Boolean = other is T

    companion object {
        /**
         * Each domain variant maps to the variant of the same name, and RecursiveSearch always
         * yields this file's singleton.
         */
        fun fromDomain(matchingMode: com.belnolia.beanstalkhps.domain.model.protection.MatchingMode): MatchingMode =
            when (matchingMode) {
                is com.belnolia.beanstalkhps.domain.model.protection.MatchingMode.ViewSearch -> {
                    ViewSearch(
                        matchingMode.viewIds
                    )
                }
                is com.belnolia.beanstalkhps.domain.model.protection.MatchingMode.RecursiveSearch -> {
                    RecursiveSearch
                }
            }
    }

    fun toDomain(): com.belnolia.beanstalkhps.domain.model.protection.MatchingMode =
        when (this) {
            is RecursiveSearch -> {
                com.belnolia.beanstalkhps.domain.model.protection.MatchingMode.RecursiveSearch
            }
            is ViewSearch -> {
                com.belnolia.beanstalkhps.domain.model.protection.MatchingMode.ViewSearch(viewIds)
            }
        }
}
