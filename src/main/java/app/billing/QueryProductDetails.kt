package app.billing

import android.os.Handler
import android.os.Looper
import app.result.ErrorType
import com.belnolia.beanstalkhps.domain.model.billing.Subscription
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.google.android.gms.internal.play_billing.o_2

/**
 * Loads subscription details for productIds and converts each through session.subscriptionBuilder.
 * Entries it turns into null are dropped.
 */
class QueryProductDetails(
    private val productIds: ArrayList<String>,
    private val session: BillingSession,
) {
    suspend operator fun H.a_2.invoke(): Result<List<Subscription>, ErrorType> {
        val goodies: Result<List<Subscription>, ErrorType>
        val productDetailsParamsList = ArrayList<H.k_2>(productIds.size)
        for (productId in productIds) {
            val productBuilder = d3.g_2()
            productBuilder.e = productId
            if (productId == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }
            productDetailsParamsList.add(H.k_2(productBuilder))
        }

        val queryProductDetailsParams = b3.i_2()
        // An empty productIds list throws instead of returning an empty result.
        if (productDetailsParamsList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        // Every product is queried as a subscription.
        val productTypes = HashSet<String>()
        for (product in productDetailsParamsList) {
            productTypes.add("subs")
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        queryProductDetailsParams.e =
            com.google.android.gms.internal.play_billing.e_2.u(productDetailsParamsList)
        val delegate = q5.g_2(queryProductDetailsParams)
        val task = p7.C_2.a()

        val productDetailsResponseListener = C.d_2(5)
        productDetailsResponseListener.f = task
        // Each early failure completes the listener with an empty list and its own result code.
        if (!a()) {
            f.e(H.s_2.b(2, 7, H.u.h))
            productDetailsResponseListener.f0(H.u.h, ArrayList<Any?>())
        } else if (!p) {
            o_2.e("BillingClient", "Querying product details is not supported.")
            f.e(H.s_2.b(20, 7, H.u.m))
            productDetailsResponseListener.f0(H.u.m, ArrayList<Any?>())
        } else {
            val runnable =
                H.l_2(this, delegate, productDetailsResponseListener, 0)
            // Callbacks use the caller's looper when it has one, otherwise c. The request may run
            // for up to 30000 ms.
            val mainLooper = Looper.myLooper()
            val handler: Handler =
                if (mainLooper == null) c else Handler(mainLooper)
            val futureGS = d(
                runnable,
                30000L,
                com.google.common.util.concurrent.u(this, productDetailsResponseListener, 8),
                handler
            )
            // When scheduling fails the result is f if a is neither 0 nor 3, otherwise h. Either
            // way it is logged with reason 25.
            if (futureGS == null) {
                val billingResult: H.d_2 =
                    if (a != 0 && a != 3) {
                        H.u.f
                    } else {
                        H.u.h
                    }
                f.e(H.s_2.b(25, 7, billingResult))
                productDetailsResponseListener.f0(billingResult, ArrayList<Any?>())
            }
        }
        val details = task.o() as H.i_2
        val subscriptions = details.b.map {
            session.subscriptionBuilder.build(it as H.h_2)
        }.filterNotNull()
        // Any non-zero code yields Generic and discards the converted subscriptions.
        goodies = if (details.a.b != 0) {
            Err(ErrorType.Generic)
        } else {
            Ok(subscriptions)
        }
        return goodies
    }
}
