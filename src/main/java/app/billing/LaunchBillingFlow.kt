package app.billing

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.result.PurchaseError
import com.android.billingclient.api.ProxyBillingActivity
import com.belnolia.beanstalkhps.domain.model.billing.Subscription
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Result
import com.google.android.gms.internal.play_billing.o_2
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.coroutines.suspendCoroutine

/**
 * Starts a purchase for one subscription and offer, and suspends until the session hands back the
 * outcome.
 */
class LaunchBillingFlow(
    private val session: BillingSession,
    private val activity: FragmentActivity,
    private val subscription: Subscription,
    private val offerToken: String
) {
    /**
     * Only one purchase may wait at a time. A second caller gets PurchaseInProgress at once, and
     * its continuation is never stored.
     */
    suspend operator fun H.a_2.invoke(): Result<*, *> {
        // Check for an existing pending result, which means another purchase is still in progress.
        // Acquire lock for thread-safe access to pendingResult
        session.resultLock.lock()
        // The check and the later store run under the same lock, so two concurrent callers cannot
        // both install a continuation. This early return must unlock, because the lock is still
        // held here.
        if (session.pendingResult != null) {
            session.resultLock.unlock()
            return Err(
                PurchaseError.PurchaseInProgress
            )
        }
        // The continuation is stored before the flow launches, so a result that arrives from the
        // purchase screen always finds it. The lock is released only after the store.
        return suspendCoroutine<Result<*, *>> { continuation ->
            session.pendingResult = continuation
            session.resultLock.unlock()

            val firstSkuDetails = subscription.productDetails
            val paramsImpl = io.sentry.h1_2()
            paramsImpl.e = firstSkuDetails

            firstSkuDetails.a()?.let { offerDetails ->
                offerDetails.a?.let { token -> paramsImpl.f = token }
            }
            // The subscription's own offer token always overwrites any token taken from the offer
            // details above.
            val offerToken = subscription.offerToken
            paramsImpl.f = offerToken

            // A product with a non-null h is treated as a subscription and must come with an offer
            // token.
            val details = paramsImpl.e as H.h_2?
                ?: throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
            if (details.h != null && offerToken == null) {
                throw NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.")
            }

            // The list always holds exactly one entry, so the empty, null and same-type checks
            // below keep the multi-product rules but cannot fail here.
            val productDetailsParamsList = ArrayList<H.b>(listOf(H.b(paramsImpl)))
            val isEmpty = productDetailsParamsList.isEmpty()
            if (isEmpty) {
                throw IllegalArgumentException("Details of the products must be provided.")
            }
            val firstParams = productDetailsParamsList[0]
            for (i in 0 until productDetailsParamsList.size) {
                val params: H.b? = productDetailsParamsList[i]
                if (params == null) {
                    throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                }
                if (i != 0) {
                    val productDetails = params.a
                    // Every product after the first must share its type, except play_pass_subs
                    // entries.
                    if (productDetails.d != firstParams.a.d && productDetails.d != "play_pass_subs") {
                        throw IllegalArgumentException("All products should have same ProductType.")
                    }
                }
            }
            // Package names must match unless either side is play_pass_subs. optString yields an
            // empty string when the key is missing, so two products without a package name still
            // match.
            val packageName = firstParams.a.b.optString("packageName")
            for (params in productDetailsParamsList) {
                if (firstParams.a.d != "play_pass_subs" && params.a.d != "play_pass_subs" &&
                    packageName != params.a.b.optString("packageName")
                ) {
                    throw IllegalArgumentException("All products must have the same package name.")
                }
            }

            // Set extra params for billing client.
            val billingFlowParams = H.c()

            // True only when the first product names a package. This counts as an extra param, so
            // it needs capability k below.
            billingFlowParams.a =
                !isEmpty &&
                        !productDetailsParamsList[0].a.b.optString("packageName").isEmpty()
            // The constructor's offerToken is kept here, not the subscription's. It is later sent
            // as accountId.
            billingFlowParams.b_2 = this@LaunchBillingFlow.offerToken

            val hasOldSkuPurchaseInfo = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)
            val hasOriginalExternalTransactionId = !TextUtils.isEmpty(null)

            if (hasOldSkuPurchaseInfo && hasOriginalExternalTransactionId) {
                throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
            }
            billingFlowParams.c = H.v_2()
            billingFlowParams.e = ArrayList<Any?>()
            billingFlowParams.d =
                com.google.android.gms.internal.play_billing.e_2.u(productDetailsParamsList)


            // Produces one result whose b field is mapped to an outcome below. Most failing
            // branches log a reason number through f.e and also pass the result to c.
            val responseCode = this@invoke.run {
                // Without d or d.d the result is o, and c is not called.
                if (d == null || d.d == null) {
                    f.e(H.s_2.b(12, 2, H.u.o))
                    H.u.o
                } else if (!a()) {
                    f.e(H.s_2.b(2, 2, H.u.h))
                    c(H.u.h)
                    H.u.h
                } else {
                    val ownedSkus = ArrayList<Any?>()
                    ownedSkus.addAll(billingFlowParams.e as ArrayList<*>)
                    val skuDetailsList =
                        billingFlowParams.d as com.google.android.gms.internal.play_billing.e_2

                    // Legacy SKU details are not kept in this build, so any entry fails the cast.
                    if (ownedSkus.iterator().let { if (it.hasNext()) it.next() else null } != null) {
                        throw ClassCastException()
                    }
                    val firstProductDetailsParams =
                        skuDetailsList.iterator().let { if (it.hasNext()) it.next() else null } as H.b
                    val billingFlowParamsProductDetails = firstProductDetailsParams.a
                    val accountId: String = billingFlowParamsProductDetails.c
                    val type = billingFlowParamsProductDetails.d
                    // Buying a subscription requires capability i.
                    if ("subs" == type && !i) {
                        o_2.e("BillingClient", "Current client doesn't support subscriptions.")
                        f.e(H.s_2.b(9, 2, H.u.j))
                        c(H.u.j)
                        H.u.j
                    } else if ((billingFlowParams.b_2 as String? != null || billingFlowParams.a) && !k) {
                        o_2.e(
                            "BillingClient",
                            "Current client doesn't support extra params for buy intent."
                        )
                        f.e(H.s_2.b(18, 2, H.u.e))
                        c(H.u.e)
                        H.u.e
                    } else if (ownedSkus.size > 1 && !o) {
                        o_2.e(
                            "BillingClient", "Current client doesn't support multi-item purchases."
                        )
                        f.e(H.s_2.b(19, 2, H.u.k))
                        c(H.u.k)
                        H.u.k
                    } else if (skuDetailsList.isEmpty() || p) {
                        // Without k no extra params Bundle is sent. The request carries only
                        // accountId, type and the literal 1.
                        if (!k) {
                            val futureGS: Future<*>? =
                                d(H.l_2(this, accountId, type, 1),
                                    5000L,
                                    null,
                                    c)
                            try {
                                // A null future means the request could not be scheduled. It is
                                // reported with reason 25 as result h.
                                if (futureGS == null) {
                                    f.e(H.s_2.b(25, 2, H.u.h))
                                    c(H.u.h)
                                    H.u.h
                                } else {
                                    // The wait is capped at 5000 ms. A timeout or cancellation
                                    // maps to i, and any other exception maps to h.
                                    val result = futureGS.get(
                                        5000,
                                        TimeUnit.MILLISECONDS
                                    ) as Bundle?
                                    val responseCodeGS =
                                        com.google.android.gms.internal.play_billing.o_2.a(
                                            result, "BillingClient"
                                        )
                                    val debugMessageGS =
                                        com.google.android.gms.internal.play_billing.o_2.c(
                                            result, "BillingClient"
                                        )
                                    if (responseCodeGS != 0) {

                                        com.google.android.gms.internal.play_billing.o_2.e(
                                            "BillingClient",
                                            "Unable to buy item, Error response code: $responseCodeGS"
                                        )
                                        // Reason 23 is used when a Bundle came back and 80 when
                                        // none did. The non-zero code and message are passed
                                        // through unchanged.
                                        val build = H.u.a(responseCodeGS, debugMessageGS)
                                        f.e(
                                            H.s_2.b(
                                                if (result != null) 23 else 80,
                                                2,
                                                build
                                            )
                                        )
                                        c(build)
                                        build
                                    } else {
                                        // On success the BUY_INTENT PendingIntent is handed to
                                        // ProxyBillingActivity, and g is returned. The purchase
                                        // itself completes later through the stored continuation.
                                        val intent = android.content.Intent(
                                            activity,
                                            ProxyBillingActivity::class.java
                                        )
                                        intent.putExtra(
                                            "BUY_INTENT",
                                            result!!.getParcelable("BUY_INTENT") as PendingIntent?
                                        )
                                        activity.startActivity(intent)
                                        H.u.g
                                    }
                                }
                            } catch (e: Exception) {
                                if (e is TimeoutException || e is CancellationException) {
                                    com.google.android.gms.internal.play_billing.o_2.f(
                                        "BillingClient",
                                        "Time out while launching billing flow. Try to reconnect",
                                        e
                                    )
                                    f.e(H.s_2.b(4, 2, H.u.i))
                                    c(H.u.i)
                                    H.u.i
                                } else {
                                    com.google.android.gms.internal.play_billing.o_2.f(
                                        "BillingClient",
                                        "Exception while launching billing flow. Try to reconnect",
                                        e
                                    )
                                    f.e(H.s_2.b(5, 2, H.u.h))
                                    c(H.u.h)
                                    H.u.h
                                }
                            }
                        } else {
                            // Build the extra params Bundle for the buy intent.
                            val serviceBundle = l

                            val distantFuture = t

                            val billingLibraryVersion = b
                            val extraParams = Bundle()
                            extraParams.putString(
                                "playBillingLibraryVersion",
                                billingLibraryVersion
                            )

                            // An empty or null b_2 adds no accountId key.
                            if (!TextUtils.isEmpty(billingFlowParams.b_2 as String?)) {
                                extraParams.putString(
                                    "accountId",
                                    billingFlowParams.b_2 as String?
                                )
                            }

                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("obfuscatedProfileId", null)
                            }

                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putStringArrayList(
                                    "skusToReplace",
                                    ArrayList(listOf(null))
                                )
                            }

                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString(
                                    "oldSkuPurchaseToken",
                                    null
                                )
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString(
                                    "oldSkuPurchaseId",
                                    null
                                )
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString(
                                    "originalExternalTransactionId", null
                                )
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("paymentsPurchaseParams", null)
                            }
                            if (serviceBundle) {
                                extraParams.putBoolean("enablePendingPurchases", true)
                            }
                            if (distantFuture) {
                                extraParams.putBoolean("enableAlternativeBilling", true)
                            }

                            val productDetails0 =
                                skuDetailsList.iterator()
                                    .let { if (it.hasNext()) it.next() else null } as H.b

                            // Details-based request: the parallel lists below follow the product
                            // order.
                            if (ownedSkus.isEmpty()) {
                                // The first product is the main SKU, so only the rest are extra.
                                // For 3 products the capacity is 2.
                                val additionalSkus: ArrayList<String> =
                                    ArrayList<String>(skuDetailsList.size - 1)
                                val additionalSkuTypes: ArrayList<String> =
                                    ArrayList<String>(skuDetailsList.size - 1)

                                val skuDetailsTokens: ArrayList<String> =
                                    ArrayList<String>()
                                val skuOfferIdTokenList = ArrayList<String>()
                                val skuSerializedDocIdList: ArrayList<String> =
                                    ArrayList<String>()

                                for (i in 0..skuDetailsList.size - 1) {
                                    val extraProductDetailsParams = skuDetailsList[i] as H.b

                                    val productDetails = extraProductDetailsParams.a
                                    val skuDetailsToken = productDetails.f
                                    // Empty detail tokens and doc ids are skipped. Every product
                                    // still adds an offer token, so SKU_OFFER_ID_TOKEN_LIST keeps
                                    // one entry per product in order.
                                    if (skuDetailsToken.isNotEmpty()) {
                                        skuDetailsTokens.add(skuDetailsToken)
                                    }
                                    skuOfferIdTokenList.add(
                                        extraProductDetailsParams.b
                                    )
                                    val serializedDocId = productDetails.g
                                    if (!TextUtils.isEmpty(serializedDocId)) {
                                        skuSerializedDocIdList.add(serializedDocId)
                                    }
                                    // Index 0 travels as the request's own accountId and type, so
                                    // only later products go into additionalSkus.
                                    if (i > 0) {
                                        additionalSkus.add(
                                            (skuDetailsList[i] as H.b).a.c
                                        )
                                        additionalSkuTypes.add(
                                            (skuDetailsList[i] as H.b).a.d
                                        )
                                    }
                                }
                                extraParams.putStringArrayList(
                                    "SKU_OFFER_ID_TOKEN_LIST",
                                    skuOfferIdTokenList
                                )
                                if (!skuDetailsTokens.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                }
                                if (!skuSerializedDocIdList.isEmpty()) {
                                    extraParams.putStringArrayList(
                                        "SKU_SERIALIZED_DOCID_LIST",
                                        skuSerializedDocIdList
                                    )
                                }
                                // Ids and types are added together, so both lists have the same
                                // length and are sent as a pair.
                                if (!additionalSkus.isEmpty()) {
                                    extraParams.putStringArrayList("additionalSkus", additionalSkus)
                                    extraParams.putStringArrayList(
                                        "additionalSkuTypes",
                                        additionalSkuTypes
                                    )
                                }
                            } else {
                                val skuDetailsTokens = ArrayList<String>()
                                // Legacy SKU details entries cannot be cast in this build.
                                val ownedSkusIterator = ownedSkus.iterator()
                                if (ownedSkusIterator.hasNext()) {
                                    throw androidx.window.embedding.d_2.f(ownedSkusIterator)
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                }
                                if (ownedSkus.size > 1) {
                                    val additionalSkus = ArrayList<String>(ownedSkus.size - 1)
                                    val additionalSkuTypes = ArrayList<String>(ownedSkus.size - 1)
                                    if (1 < ownedSkus.size) {
                                        throw ClassCastException()
                                    }
                                    extraParams.putStringArrayList("additionalSkus", additionalSkus)
                                    extraParams.putStringArrayList(
                                        "additionalSkuTypes",
                                        additionalSkuTypes
                                    )
                                }
                            }

                            // Sending SKU_OFFER_ID_TOKEN_LIST requires capability m. Without it
                            // the result is l and nothing is launched.
                            if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !m) {
                                f.e(H.s_2.b(21, 2, H.u.l))
                                c(H.u.l)
                                H.u.l
                            } else {
                                val first = productDetails0
                                var isSubSku = false
                                // isSubSku becomes true only when the first product names a
                                // package. It selects API 15 below when n is set.
                                if (!TextUtils.isEmpty(
                                        first.a.b.optString("packageName")
                                    )
                                ) {
                                    extraParams.putString(
                                        "skuPackageName",
                                        first.a.b.optString("packageName")
                                    )
                                    isSubSku = true
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("accountName", null)
                                }
                                // A PROXY_PACKAGE extra on the launching activity's intent is
                                // forwarded along with its version name. An unknown package is
                                // reported as "package not found" instead of failing the launch. A
                                // null intent is only logged.
                                val intent = activity.intent
                                if (intent == null) {

                                    com.google.android.gms.internal.play_billing.o_2.e(
                                        "BillingClient", "Activity's intent is null."
                                    )
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                                    extraParams.putString("proxyPackage", proxyPackage)
                                    try {
                                        val versionNameProxy =
                                            e.packageManager.getPackageInfo(
                                                proxyPackage!!,
                                                0
                                            ).versionName
                                        extraParams.putString(
                                            "proxyPackageVersion", versionNameProxy
                                        )
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        extraParams.putString(
                                            "proxyPackageVersion",
                                            "package not found"
                                        )
                                    }
                                }


                                // Pick the billing API version for the buy intent request.
                                val api = if (p && skuDetailsList.isNotEmpty())
                                    17
                                else if (n && isSubSku)
                                    15
                                else if (l) 9
                                else 6


                                // Scheduled and awaited like the plain request above: a null
                                // future gives reason 25, and the wait is capped at 5000 ms.
                                val futureL: Future<*>? = d(
                                    H.m_2(
                                        this, api, accountId, type, billingFlowParams, extraParams
                                    ), 5000L, null, c
                                )
                                try {
                                    if (futureL == null) {
                                        f.e(
                                            H.s_2.b(
                                                25,
                                                2,
                                                H.u.h
                                            )
                                        )
                                        c(
                                            H.u.h
                                        )
                                        H.u.h
                                    } else {
                                        val result: Bundle? =
                                            futureL.get(5000.toLong(), TimeUnit.MILLISECONDS)
                                                    as Bundle?

                                        val responseCodeL: Int =
                                            o_2.a(result, "BillingClient")
                                        val debugMessageL: String =
                                            o_2.c(
                                                result,
                                                "BillingClient"
                                            )
                                        // Reason 23 is used when a Bundle came back and 78 when
                                        // none did.
                                        if (responseCodeL != 0) {
                                            o_2.e(
                                                "BillingClient",
                                                "Unable to buy item, Error response code: $responseCodeL"
                                            )
                                            val build =
                                                H.u.a(
                                                    responseCodeL, debugMessageL
                                                )
                                            f.e(
                                                H.s_2.b(
                                                    if (result != null) 23 else 78,
                                                    2,
                                                    build
                                                )
                                            )
                                            c(
                                                build
                                            )
                                            build
                                        } else {
                                            val intent2 = android.content.Intent(
                                                activity,
                                                ProxyBillingActivity::class.java
                                            )
                                            intent2.putExtra(
                                                "BUY_INTENT",
                                                result!!.getParcelable("BUY_INTENT")
                                                        as PendingIntent?
                                            )
                                            activity.startActivity(intent2)
                                            H.u.g
                                        }
                                    }
                                } catch (e2: Exception) {
                                    // Timeout or cancellation while waiting maps to i. Any other
                                    // exception maps to h.
                                    if (e2 is TimeoutException || e2 is CancellationException) {
                                        o_2.f(
                                            "BillingClient",
                                            "Time out while launching billing flow. Try to reconnect",
                                            e2
                                        )
                                        f.e(
                                            H.s_2.b(
                                                4,
                                                2,
                                                H.u.i
                                            )
                                        )
                                        c(
                                            H.u.i
                                        )
                                        H.u.i
                                    } else {
                                        o_2.f(
                                            "BillingClient",
                                            "Exception while launching billing flow. Try to reconnect",
                                            e2
                                        )
                                        f.e(
                                            H.s_2.b(
                                                5,
                                                2,
                                                H.u.h
                                            )
                                        )
                                        c(
                                            H.u.h
                                        )
                                        H.u.h
                                    }

                                }
                            }
                        }

                    } else {
                        com.google.android.gms.internal.play_billing.o_2.e(
                            "BillingClient",
                            "Current client doesn't support purchases with ProductDetails."
                        )
                        f.e(H.s_2.b(20, 2, H.u.m))
                        c(
                            H.u.m
                        )
                        H.u.m
                    }
                }
            }
            // Only code 0 leaves the continuation pending. Every other code ends the wait right
            // away through completePurchase.
            when (responseCode.b) {
                0 -> {
                    // The purchase outcome is delivered later through the pending continuation.
                }

                // 1, 4 and 7 follow the Play Billing codes for user cancelled, item unavailable
                // and already owned. Any other code, including the capability, timeout and
                // scheduling failures above, becomes UnavailableTemporarily.
                1 -> session.completePurchase(Err(PurchaseError.UserCancelled))
                4 -> session.completePurchase(Err(PurchaseError.InvalidSku))
                7 -> session.completePurchase(Err(PurchaseError.AlreadyOwned))
                else -> session.completePurchase(Err(PurchaseError.UnavailableTemporarily))
            }
        }
    }
}
