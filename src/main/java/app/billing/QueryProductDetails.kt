/*
 * Asks the billing client for details of the given product ids, all queried as subscriptions, and
 * turns each answer into a Subscription through the session's subscriptionBuilder. The result is
 * Ok with that list only when the response code is OK, else Err(ErrorType.Generic).
 */
package app.billing

import app.result.ErrorType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.belnolia.beanstalkhps.domain.model.billing.Subscription
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

class QueryProductDetails(
    private val productIds: ArrayList<String>,
    private val session: BillingSession,
) {
    suspend operator fun BillingClient.invoke(): Result<List<Subscription>, ErrorType> {
        val goodies: Result<List<Subscription>, ErrorType>
        val productDetailsParamsList = ArrayList<QueryProductDetailsParams.Product>(productIds.size)
        for (productId in productIds) {
            if (productId == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }
            // Every product is queried as a subscription.
            productDetailsParamsList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }

        // Reached only when productIds is empty, so the query is never sent without products.
        if (productDetailsParamsList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productDetailsParamsList)
            .build()
        val details = queryProductDetails(queryProductDetailsParams)
        // A null details list counts as empty, and any details the builder turns into null are
        // dropped, so the list can be shorter than productIds.
        val subscriptions = details.productDetailsList.orEmpty().map {
            session.subscriptionBuilder.build(it)
        }.filterNotNull()
        // Any response code other than OK gives Generic and discards the built list.
        goodies = if (details.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Err(ErrorType.Generic)
        } else {
            Ok(subscriptions)
        }
        return goodies
    }
}
