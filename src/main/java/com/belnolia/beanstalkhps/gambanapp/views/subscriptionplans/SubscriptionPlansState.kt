/*
 * Holds the two subscription offers the plans screen shows. The fragment renders them only once
 * both are non-null.
 */
package com.belnolia.beanstalkhps.gambanapp.views.subscriptionplans

import com.belnolia.beanstalkhps.domain.model.billing.Subscription

internal data class SubscriptionPlansState(
    val annualSubscription: Subscription? = null,
    val monthlySubscription: Subscription? = null,
)
