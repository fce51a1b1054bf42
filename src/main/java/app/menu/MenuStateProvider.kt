/*
 * Works out the menu state from the profile, session, protection status and billing receipts, and
 * stops at the first check that fails. getUserDetails chains Result steps so that the error value
 * is the MenuState to return. getMissingStep checks the session's tour time, and isAllowed maps
 * protection status to a boolean. Only when every check passes is LoggedIn built, with the user's
 * country and a subscription link taken from the first receipt.
 */
package app.menu

import app.cache.LayoutAdapter
import app.menuitems.MenuItemsBuilder
import messaging.notification.FeatureRepository
import com.belnolia.beanstalkhps.domain.model.feature.LicenseStatus
import com.belnolia.beanstalkhps.domain.model.feature.UserDetails
import com.belnolia.beanstalkhps.domain.model.navigation.MenuState
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.andThen
import com.github.michaelbull.result.getOr
import com.github.michaelbull.result.getOrElse
import com.github.michaelbull.result.toResultOr

import kotlinx.coroutines.flow.first
import status.ProtectionStatus

/**
 * Component for getting the menu state.
 */
class MenuStateProvider(
    private val featureRepository: FeatureRepository,
    private val billingRepository: MenuItemsBuilder,
    private val profileRepository: LayoutAdapter,
) {
    /**
     * Checks run in a fixed order and the first failure decides the state: no profile, pending
     * verification, expired or inactive license, missing tour, then protection not in place.
     */
    suspend fun getMenuState(): MenuState {
        // On an Err, getOrElse returns that error state from getMenuState at once, so no later
        // check runs.
        val userDetails = getUserDetails().getOrElse { state ->
            return state
        }

        val missingStep = getMissingStep()
        if (missingStep != null) {
            return missingStep
        }

        if (!isAllowed()) {
            return MenuState.LoggedInButStepMissing
        }

        // A null country becomes an empty string, and the URL is null when no purchased product is
        // found.
        return MenuState.LoggedIn(
            country = userDetails.userCountry.orEmpty(),
            manageSubscriptionsUrl = getSubscriptionUrl(),
        )
    }

    private suspend fun getSubscriptionUrl(): String? {
        // The link is built only when a product exists; otherwise the result is null.
        return getPurchasedProduct()?.let { product ->
            "https://play.google.com/store/account/subscriptions?sku=$product&package=com.belnolia.beanstalkhps.gambanapp"
        }
    }

    /**
     * No session yields null, so a missing session never reports a missing step here.
     */
    private suspend fun getMissingStep(): MenuState.LoggedInButStepMissing? {
        // first() reads only the current session value and does not wait for later ones.
        return featureRepository
            .sessionState
            .first()
            ?.takeIf { profile ->
                profile.lastTourTimes.android == null
            }
            ?.let {
                MenuState.LoggedInButStepMissing
            }
    }

    private suspend fun getPurchasedProduct(): String? {
        // A failed receipt fetch turns into null, so billing errors drop the link instead of
        // failing the whole state. Only the first receipt's product is used.
        return billingRepository.getReceipts()
            .getOr(null)
            ?.firstOrNull()
            ?.product
    }

    /**
     * The Err side carries the MenuState for the caller to return, not an error to report.
     */
    private suspend fun getUserDetails(): Result<UserDetails, MenuState> {
        return featureRepository
            .profileState
            .first()
            .toResultOr {
                // A null profile becomes LoggedOut.
                MenuState.LoggedOut
            }.andThen { user ->
                if (user.requiresVerification) {
                    Err(MenuState.LoggedInButStepMissing)
                } else {
                    Ok(user)
                }
            }.andThen { user ->
                if (user.hasExpired || user.licenseStatus == LicenseStatus.Inactive) {
                    Err(MenuState.LoggedInButNoLicense)
                } else {
                    Ok(user)
                }
            }
    }

    /** The menu counts the user as set up only while every protection is in place. */
    private suspend fun isAllowed(): Boolean {
        // The when covers both protection statuses, so it needs no else branch.
        return when (profileRepository.protectionStatus()) {
            ProtectionStatus.PROTECTED -> true
            ProtectionStatus.UNPROTECTED -> false
        }
    }
}
