/*
 * Turns the backend's plan list into a single plan lookup outcome. resolveSubscriptions fetches
 * the plans and passes them to collectPlanSkus, which gathers each plan's sku and asks the billing
 * repository for its details. From the returned list it then picks the annual and monthly
 * subscriptions. Failures at each stage come back as PlanLookupResult values, so callers branch
 * only on the outcome type.
 */
package app.feature

import app.backend.repository.BackendApiRepository
import app.cache.NotificationParams
import app.logging.ErrorReporter
import com.belnolia.beanstalkhps.domain.model.billing.PlanType
import com.belnolia.beanstalkhps.domain.model.billing.Subscription
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.feature.Plans
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.merge
import messaging.notification.FeatureRepository

class SubscriptionPlanResolver(
    private val featureRepository: FeatureRepository,
    private val billingRepository: NotificationParams,
) {
    suspend fun resolveSubscriptions(): PlanLookupOutcome {
        // A network failure maps to NetworkError and any other API error maps to Unknown; both
        // return before billing is queried.
        val plans = when (val plansResult = (featureRepository as BackendApiRepository).backendSource.api.getPlans().await()) {
            is Ok -> plansResult.value
            is Err -> return when (plansResult.error) {
                ApiError.NetworkError -> PlanLookupResult.NetworkError
                else -> PlanLookupResult.Unknown
            }
        }

        val skuResult = collectPlanSkus(plans)
            .map { skuDetails ->
                val annual = skuDetails.find { it.subscriptionType == PlanType.Annual }
                val monthly = skuDetails.find { it.subscriptionType == PlanType.Monthly }
                val outcome: PlanLookupOutcome = when {
                    // Annual is checked first, so when both are missing only the annual one is
                    // logged.
                    annual == null -> {
                        ErrorReporter.logError("Missing Annual SKU")
                        PlanLookupResult.Unknown
                    }
                    monthly == null -> {
                        ErrorReporter.logError("Missing Monthly SKU")
                        PlanLookupResult.Unknown
                    }
                    else -> SubscriptionSuccess(annual, monthly)
                }
                outcome
            }

        // Both the success value and the error are lookup outcomes.
        return skuResult.merge()
    }

    private suspend fun collectPlanSkus(plans: Plans): Result<List<Subscription>, PlanLookupResult> {
        val priceIds = buildList {
            plans.plans.forEach { plan -> add(plan.sku) }
        }

        // Any billing error becomes Unavailable and its detail is dropped; priceIds keep plan
        // order and any duplicate skus.
        return billingRepository.fetchBillingDetails(priceIds).mapError { PlanLookupResult.Unavailable }
    }
}
