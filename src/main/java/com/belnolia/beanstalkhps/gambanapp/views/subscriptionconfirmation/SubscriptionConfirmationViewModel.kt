/*
 * Drives the subscription confirmation screen. init resolves the annual and monthly plans, picks
 * the one matching the requested plan type, reads the user id from the first profile emission, and
 * then builds the screen state from the chosen plan. A failure at any step is sent as one event on
 * eventChannel and ends the sequence. After a purchase attempt, onPurchase turns the billing
 * result into a navigation or error event. The lateinit fields carry data between these steps, so
 * they must be filled before createState reads them.
 */
package com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation

import androidx.lifecycle.viewModelScope
import messaging.notification.FeatureRepository
import app.data.db.LongDaoHolder
import app.feature.PlanLookupResult
import app.feature.SubscriptionPlanResolver
import app.feature.SubscriptionSuccess
import com.belnolia.beanstalkhps.domain.model.billing.PlanType
import com.belnolia.beanstalkhps.domain.model.billing.Subscription
import com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation.SubscriptionConfirmationEvent.ErrorGeneric
import com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation.SubscriptionConfirmationEvent.ErrorMissingUserId
import com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation.SubscriptionConfirmationEvent.ErrorNoInternet
import com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation.SubscriptionConfirmationEvent.ErrorPurchaseFail
import com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation.SubscriptionConfirmationEvent.ErrorPurchaseIncomplete
import com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation.SubscriptionConfirmationEvent.GooglePlayUnavailable
import com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation.SubscriptionConfirmationEvent.NavGooglePlayUnavailable
import com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation.SubscriptionConfirmationEvent.NavLoading
import com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation.SubscriptionConfirmationEvent.NavPending
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import state.EventChannel
import kotlinx.coroutines.flow.first
import state.StateHolder
import base.BaseViewModel
import purchase.PurchaseCheckResult
import errors.PurchaseErrorCode

class SubscriptionConfirmationViewModel(
    private val featureRepository: FeatureRepository,
    private val billingRepository: LongDaoHolder,
    private val subscriptionRepository: SubscriptionPlanResolver,
) : BaseViewModel() {
    // Emits one-off events to the screen
    val eventChannel = EventChannel<SubscriptionConfirmationEvent>(6)

    /**
     * Starts from a default SubscriptionConfirmationState and is created with viewModelScope,
     * which launchTask uses to run work.
     */
    private val store = StateHolder(
        viewModelScope,
        SubscriptionConfirmationState(),
    )
    val stateFlow = store.state

    /**
     * Set only by loadUserId; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var userId: String
    /**
     * Both plan fields are set together, and only when the plan lookup succeeds.
     */
    lateinit var annualSubscription: Subscription
    lateinit var monthlySubscription: Subscription
    /**
     * Assigned in init from one of the two plan fields; createState reads it.
     */
    lateinit var selectedSubscription: Subscription

    /**
     * Returns null after storing both plans, or the error event to send when the lookup fails.
     */
    private suspend fun loadSubscriptions(): SubscriptionConfirmationEvent? {
        return when (val result = subscriptionRepository.resolveSubscriptions()) {
            PlanLookupResult.Unknown -> ErrorGeneric
            PlanLookupResult.NetworkError -> ErrorNoInternet
            PlanLookupResult.Unavailable -> GooglePlayUnavailable()
            is SubscriptionSuccess -> {
                annualSubscription = result.annualSubscription
                monthlySubscription = result.monthlySubscription
                null
            }
        }
    }

    private suspend fun loadUserId(): SubscriptionConfirmationEvent? {
        // Takes only the first value of profileState, and a null profile becomes
        // ErrorMissingUserId.
        return when (val userDetails = featureRepository.profileState.first()) {
            null -> ErrorMissingUserId
            else -> {
                userId = userDetails.userId
                null
            }
        }
    }

    /**
     * Every status maps to an event; temporarily is true only for the temporary outage.
     */
    suspend fun checkPurchases(): SubscriptionConfirmationEvent = when (billingRepository.queryPurchaseStatus()) {
        PurchaseCheckResult.Unavailable -> NavGooglePlayUnavailable(temporarily = false)
        PurchaseCheckResult.TemporarilyUnavailable -> NavGooglePlayUnavailable(temporarily = true)
        PurchaseCheckResult.Incomplete -> ErrorPurchaseIncomplete
        PurchaseCheckResult.Pending -> NavPending
        PurchaseCheckResult.Loading -> NavLoading
    }

    /**
     * Public, but it reads userId and selectedSubscription, so calling it before init has set both
     * throws.
     */
    fun createState() {
        store.launchTask {
            store.setState(
                SubscriptionConfirmationState(
                    userId = userId,
                    subscription = selectedSubscription,
                    spec = if (selectedSubscription.subscriptionType == PlanType.Annual) {
                        PlanSpecs.AnnualPlan
                    } else {
                        PlanSpecs.MonthlyPlan
                    },
                    freeTrialDays = selectedSubscription.availableFreeTrialDays,
                    planPrice = selectedSubscription.price,
                    planCurrency = selectedSubscription.currencyCode,
                    renewDate = selectedSubscription.renewDate,
                )
            )
        }
    }

    fun init(subscriptionType: PlanType) {
        store.launchTask {
            // A non-null event is sent and the task returns, so the steps below never read unset
            // plan fields.
            loadSubscriptions()?.run {
                eventChannel.send(this)
                return@launchTask
            }

            // This has to follow loadSubscriptions, because the plan fields are only filled there.
            // For example, PlanType.Annual selects annualSubscription.
            selectedSubscription = if (subscriptionType == PlanType.Annual) {
                annualSubscription
            } else {
                monthlySubscription
            }

            // If the user id is missing, no state is built, and the screen keeps the default
            // state.
            loadUserId()?.run {
                eventChannel.send(this)
                return@launchTask
            }

            // This starts a separate task instead of setting the state inside this one.
            createState()
        }
    }

    /**
     * Maps the purchase outcome to at most one event. A success or an existing purchase causes a
     * query of the current purchase status.
     */
    fun onPurchase(result: Result<Unit, PurchaseErrorCode>) {
        store.launchTask {
            val event = when (result) {
                is Ok -> checkPurchases()
                is Err -> when (result.error) {
                    // An existing purchase is handled like a success and checked against billing.
                    PurchaseErrorCode.AlreadyExists -> checkPurchases()
                    // Reported as a temporary outage without querying billing.
                    PurchaseErrorCode.ServiceUnavailable -> NavGooglePlayUnavailable(temporarily = true)
                    PurchaseErrorCode.FailedToParse -> ErrorPurchaseFail
                    else -> null
                }
            }
            // Unmatched error codes give null, and nothing is sent for them.
            event?.run { eventChannel.send(this) }
        }
    }
}
