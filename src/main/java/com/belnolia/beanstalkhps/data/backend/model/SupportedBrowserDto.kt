package com.belnolia.beanstalkhps.data.backend.model

import logging.Logger2

import com.belnolia.beanstalkhps.domain.model.protection.HandlingMode
import com.belnolia.beanstalkhps.domain.model.protection.MatchingMode
import com.belnolia.beanstalkhps.domain.model.protection.SupportedBrowser

class SupportedBrowserDto(
    val packageId: String,
    val matchingMode: String,
    val matchingData: SupportedBrowserMatchingDataDto?,
    val handlingMode: String,
    val handlingData: SupportedBrowserHandlingDataDto?,
) {
    /**
     * For ViewSearch, a missing matchingData or an empty viewIds list gives null. RecursiveSearch
     * needs no data.
     */
    private fun buildMatchingMode(): MatchingMode? {
        return when (matchingMode) {
            MATCHING_MODE_VIEW -> {
                matchingData?.viewIds?.let {
                    if (it.isNotEmpty()) MatchingMode.ViewSearch(it) else null
                }
            }
            MATCHING_MODE_RECURSIVE -> MatchingMode.RecursiveSearch
            else -> null
        }
    }

    private fun buildHandlingMode(): HandlingMode? {
        return when (handlingMode) {
            // Both closeableIds and customIntent must be non-null and non-empty. For example, ids
            // ["a"] with customIntent "" give null.
            HANDLING_MODE_CLOSE_OR_INTENT_CUSTOM -> handlingData?.run {
                customIntent?.let { ci ->
                    closeableIds?.let { cI ->
                        if (ci.isNotEmpty() && cI.isNotEmpty())
                            HandlingMode.CloseableOrCustomIntent(cI, ci)
                        else null
                    }
                }
            }
            // These two modes ignore handlingData, so they build even when it is null.
            HANDLING_MODE_ACTION_PREVENT -> HandlingMode.PreventAction
            HANDLING_MODE_INTENT_REGULAR -> HandlingMode.RegularIntent
            HANDLING_MODE_CLOSE_OR_ACTION_PREVENT -> handlingData?.run {
                closeableIds?.let { cI ->
                    if (cI.isNotEmpty()) HandlingMode.CloseableOrPreventAction(cI)
                    else null
                }
            }
            HANDLING_MODE_INTENT_CUSTOM -> handlingData?.run {
                customIntent?.let { ci ->
                    if (ci.isNotEmpty()) HandlingMode.CustomIntent(ci)
                    else null
                }
            }
            HANDLING_MODE_CLOSE_OR_INTENT_REGULAR -> handlingData?.run {
                closeableIds?.let { cI ->
                    if (cI.isNotEmpty()) HandlingMode.CloseableOrRegularIntent(cI)
                    else null
                }
            }

            else -> null
        }
    }

    /**
     * buildHandlingMode runs only after the matching mode succeeds. A null from either step falls
     * through to the warning branch.
     */
    fun toDomain(): SupportedBrowser? {
        return buildMatchingMode()?.let { mm ->
            buildHandlingMode()?.let { hm ->
                SupportedBrowser(packageId, mm, hm)
            }
        } ?: run {
            Logger2.logWarn("Supported Browser parsing error with package $packageId")
            null
        }
    }

    /**
     * The mode fields are compared exactly and case-sensitively against these strings, so
     * "viewsearch" matches nothing and yields null.
     */
    companion object {
        private const val HANDLING_MODE_CLOSE_OR_INTENT_CUSTOM = "CloseableOrCustomIntent"
        private const val HANDLING_MODE_ACTION_PREVENT = "PreventAction"
        private const val HANDLING_MODE_INTENT_REGULAR = "RegularIntent"
        private const val HANDLING_MODE_CLOSE_OR_ACTION_PREVENT = "CloseableOrPreventAction"
        private const val HANDLING_MODE_INTENT_CUSTOM = "CustomIntent"
        private const val HANDLING_MODE_CLOSE_OR_INTENT_REGULAR = "CloseableOrRegularIntent"
        private const val MATCHING_MODE_VIEW = "ViewSearch"
        private const val MATCHING_MODE_RECURSIVE = "RecursiveSearch"
    }
}
