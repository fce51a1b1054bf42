/*
 * Loads plan prices for the subscription screen. init starts a coroutine that reads the profile
 * once, and only an eligible profile goes on to the billing lookup. Each failure is sent as a
 * one-off event on events. A successful lookup replaces the screen state with the annual and
 * monthly offers.
 */
package com.belnolia.beanstalkhps.gambanapp.views.subscriptionplans

import state.EventChannel
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.feature.PlanLookupResult
import app.feature.SubscriptionPlanResolver
import app.feature.SubscriptionSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import messaging.notification.FeatureRepository
import state.StateHolder

@HiltViewModel
internal class SubscriptionPlansViewModel @Inject constructor(
    private val featureRepository: FeatureRepository,
    private val billingRepository: SubscriptionPlanResolver
) : BaseViewModel() {
    /**
     * Both offers stay null until a lookup succeeds, so the screen has to handle this empty
     * starting state.
     */
    private val stateHolder = StateHolder(viewModelScope, SubscriptionPlansState(null, null))
    val state = stateHolder.state

    // Dispatches one-off UI events to the screen.
    val events = EventChannel<SubscriptionPlansEvent>(6)

    fun init() {
        viewModelScope.launch {
            checkForSubscribingEligibility()
        }
    }

    private suspend fun checkForSubscribingEligibility() {
        // first() suspends until profileState emits and then stops collecting, so later profile
        // changes do not re-run this check.
        val userDetails = featureRepository.profileState.first()
        when {
            userDetails == null -> {
                sendEvent(SubscriptionPlansEvent.ErrorGeneric)
            }
            userDetails.canSubscribe() -> {
                getSKUs()
            }
            else -> {
                sendEvent(SubscriptionPlansEvent.ErrorCannotSubscribe)
            }
        }
    }

    suspend fun getSKUs() {
        // Each call ends in exactly one outcome. The three failure results each send an event and
        // leave state unchanged, and only success writes state.
        when (val result = billingRepository.resolveSubscriptions()) {
            PlanLookupResult.Unknown -> sendEvent(SubscriptionPlansEvent.ErrorGeneric)
            PlanLookupResult.NetworkError -> sendEvent(SubscriptionPlansEvent.ErrorNoInternet)
            PlanLookupResult.Unavailable -> sendEvent(SubscriptionPlansEvent.GooglePlayUnavailable())
            is SubscriptionSuccess -> {
                stateHolder.setState(SubscriptionPlansState(
                        result.annualSubscription,
                        result.monthlySubscription
                    ))
            }
        }
    }

    fun sendEvent(event: SubscriptionPlansEvent) {
        events.send(event)
    }
}
