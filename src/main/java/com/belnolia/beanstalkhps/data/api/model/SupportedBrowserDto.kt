package com.belnolia.beanstalkhps.data.api.model

import com.belnolia.beanstalkhps.domain.model.protection.HandlingMode
import com.belnolia.beanstalkhps.domain.model.protection.MatchingMode
import com.belnolia.beanstalkhps.domain.model.protection.SupportedBrowser
import app.logging.Logger

/**
 * Mode tags arrive as strings and are only interpreted in the private builders below.
 */
class SupportedBrowserDto(
    val packageId: String,
    val matchingMode: String,
    val matchingData: SupportedBrowserMatchingDataDto?,
    val handlingMode: String,
    val handlingData: SupportedBrowserHandlingDataDto?,
) {

    private fun buildHandlingMode(): HandlingMode? {
        return when (handlingMode) {
            PreventAction
            -> HandlingMode.PreventAction

            RegularIntent
            -> HandlingMode.RegularIntent

            // The run block executes only when closeableIds is non-null and non-empty.
            CloseOrPreventAction -> {
                handlingData?.closeableIds
                    ?.takeIf { it.isNotEmpty() }
                    ?.run {
                        return@run HandlingMode.CloseableOrPreventAction(this)
                    }
            }

            CloseOrRegularIntent -> {
                handlingData?.closeableIds
                    ?.takeIf { it.isNotEmpty() }
                    ?.run {
                        return@run HandlingMode.CloseableOrRegularIntent(this)
                    }
            }

            CustomIntent -> {
                handlingData?.customIntent
                    ?.takeIf { it.isNotEmpty() }
                    ?.run {
                        return@run HandlingMode.CustomIntent(this)
                    }
            }

            // This mode needs both a non-empty closeableIds list and a non-empty customIntent, and
            // missing either one gives null.
            CloseOrIntentCustom -> {
                handlingData?.closeableIds
                    ?.takeIf(List<String>::isNotEmpty)
                    ?.run {
                        // No safe call is needed here, because this block runs only after
                        // closeableIds was read from a non-null handlingData.
                        val customIntent = handlingData.customIntent
                        if (customIntent.isNullOrEmpty()) {
                            null
                        } else {
                            return@run HandlingMode.CloseableOrCustomIntent(this, customIntent)
                        }
                    }
            }

            else
            -> null
        }
    }

    /**
     * RecursiveSearch needs no data. ViewSearch needs matchingData with at least one view ID, or
     * the result is null.
     */
    private fun buildMatchingMode() : MatchingMode?{
        return when(matchingMode) {
            MatchingModeView -> matchingData?.viewIds?.takeIf { it.isNotEmpty() }
                ?.run { MatchingMode.ViewSearch(this) }

            MatchingModeRecursive -> MatchingMode.RecursiveSearch
            else -> null
        }
    }

    fun toDomain(): SupportedBrowser? {
        val matchingMode = buildMatchingMode()
        val handlingMode = buildHandlingMode()
        // Both builders run before the check, and the same log line covers a failed matching mode
        // and a failed handling mode alike.
        return if (matchingMode == null || handlingMode == null) {
            Logger.logError("Supported Browser parsing error with package $packageId", null, null)
            null
        } else {
            SupportedBrowser(
                packageName = packageId,
                matchingMode = matchingMode,
                handlingMode = handlingMode,
            )
        }
    }

    /**
     * Tags are matched by exact, case-sensitive string equality against handlingMode and
     * matchingMode.
     */
    companion object {
        private const val MatchingModeView = "ViewSearch"
        private const val MatchingModeRecursive = "RecursiveSearch"

        private const val CloseOrPreventAction = "CloseableOrPreventAction"
        private const val PreventAction = "PreventAction"
        private const val RegularIntent = "RegularIntent"
        private const val CloseOrRegularIntent = "CloseableOrRegularIntent"
        private const val CustomIntent = "CustomIntent"
        private const val CloseOrIntentCustom = "CloseableOrCustomIntent"
    }
}
