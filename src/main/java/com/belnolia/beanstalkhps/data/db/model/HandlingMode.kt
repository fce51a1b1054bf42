package com.belnolia.beanstalkhps.data.db.model

import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * Each value is written with a type name, so Jackson can choose the correct subclass again when
 * reading it back.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME
)
sealed class HandlingMode {
    object PreventAction : HandlingMode() {
        override fun equals(other: Any?): Boolean = internalEquals<PreventAction>(other)
    }

    object RegularIntent : HandlingMode() {
        override fun equals(other: Any?): Boolean = internalEquals<RegularIntent>(other)
    }

    /**
     * closeableIds keeps its list order, and data-class equality compares the lists element by
     * element.
     */
    data class CloseableOrPreventAction(val closeableIds: List<String>) : HandlingMode()

    data class CloseableOrRegularIntent(val closeableIds: List<String>) : HandlingMode()

    data class CustomIntent(val intent: String) : HandlingMode()

    /**
     * Carries both a closeable list and a custom intent string, and each is copied separately in
     * both mappings.
     */
    data class CloseableOrCustomIntent(val closeableIds: List<String>, val intent: String) :
        HandlingMode()

    // Singleton modes are equal to any instance of the same type, e.g. one created by deserialization
    inline fun <reified T> internalEquals(other: Any?): Boolean = other is T

    companion object {
        /**
         * Objects map to the persisted singletons, while data variants are rebuilt with the same
         * fields. For example, domain CustomIntent("x") becomes CustomIntent("x") here.
         */
        fun fromDomain(handlingMode: com.belnolia.beanstalkhps.domain.model.protection.HandlingMode): HandlingMode =
            when (handlingMode) {
                is com.belnolia.beanstalkhps.domain.model.protection.HandlingMode.PreventAction -> {
                    PreventAction
                }
                is com.belnolia.beanstalkhps.domain.model.protection.HandlingMode.RegularIntent -> {
                    RegularIntent
                }
                is com.belnolia.beanstalkhps.domain.model.protection.HandlingMode.CustomIntent -> {
                    CustomIntent(handlingMode.intent)
                }
                is com.belnolia.beanstalkhps.domain.model.protection.HandlingMode.CloseableOrRegularIntent -> {
                    CloseableOrRegularIntent(handlingMode.closeableIds)
                }
                is com.belnolia.beanstalkhps.domain.model.protection.HandlingMode.CloseableOrPreventAction -> {
                    CloseableOrPreventAction(handlingMode.closeableIds)
                }
                is com.belnolia.beanstalkhps.domain.model.protection.HandlingMode.CloseableOrCustomIntent -> {
                    CloseableOrCustomIntent(handlingMode.closeableIds, handlingMode.intent)
                }
            }
    }

    fun toDomain(): com.belnolia.beanstalkhps.domain.model.protection.HandlingMode = when (this) {
        is PreventAction -> {
            com.belnolia.beanstalkhps.domain.model.protection.HandlingMode.PreventAction
        }
        is RegularIntent -> {
            com.belnolia.beanstalkhps.domain.model.protection.HandlingMode.RegularIntent
        }
        is CustomIntent -> {
            com.belnolia.beanstalkhps.domain.model.protection.HandlingMode.CustomIntent(intent)
        }
        is CloseableOrRegularIntent -> {
            com.belnolia.beanstalkhps.domain.model.protection.HandlingMode.CloseableOrRegularIntent(
                closeableIds
            )
        }
        is CloseableOrPreventAction -> {
            com.belnolia.beanstalkhps.domain.model.protection.HandlingMode.CloseableOrPreventAction(
                closeableIds
            )
        }
        is CloseableOrCustomIntent -> {
            com.belnolia.beanstalkhps.domain.model.protection.HandlingMode.CloseableOrCustomIntent(
                closeableIds,
                intent
            )
        }
    }
}
