/*
 * Successful lookup outcome holding the annual and monthly subscriptions; both are non-null, so
 * callers need no checks.
 */
package app.feature

import com.belnolia.beanstalkhps.domain.model.billing.Subscription

data class SubscriptionSuccess(
    val annualSubscription: Subscription,
    val monthlySubscription: Subscription,
) : PlanLookupOutcome {
    override fun toString(): String =
        "Success(annualSubscription=$annualSubscription, monthlySubscription=$monthlySubscription)"
}
