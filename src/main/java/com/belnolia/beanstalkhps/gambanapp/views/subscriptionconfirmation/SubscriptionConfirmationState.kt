/*
 * Immutable screen state where every field has a default, so a no-argument instance holds an empty
 * user and renew date, AnnualPlan as spec and null subscription, trial and price fields.
 */
package com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation

import com.belnolia.beanstalkhps.domain.model.billing.Subscription

data class SubscriptionConfirmationState(
    val userId: String = "",
    val subscription: Subscription? = null,
    val spec: PlanSpecs = PlanSpecs.AnnualPlan,
    val freeTrialDays: Int? = null,
    val planPrice: Float? = null,
    val planCurrency: String? = null,
    val renewDate: String = ""
)
