/*
 * Reads the user's subscription purchases from Play and turns each one into a Receipt, skipping
 * purchases whose token is empty. A non-OK billing response yields Err(Error.Generic) instead of a
 * partial list.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.belnolia.beanstalkhps.domain.model.billing.receipt.Receipt
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

import errors.Error

import java.util.ArrayList
import java.util.Calendar

internal class PurchaseReceiptLoader {
    suspend operator fun invoke(
        billingClient: BillingClient,
    ): Result<List<Receipt>, Error> {
        val result = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
        )

        // Every non-OK code collapses into the same generic error, and the purchase list is not
        // read.
        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return Err(Error.Generic)
        }

        val receipts = ArrayList<Receipt>()
        for (purchase: Purchase in result.purchasesList) {
            val receipt = purchase.run {
                val token = purchaseToken
                // A purchase without a token is dropped rather than failing the whole load.
                if (token.isEmpty()) {
                    return@run null
                }
                // Only the first product id is kept, and the pending flag is true only for
                // PENDING, so both PURCHASED and UNSPECIFIED give false.
                Receipt(
                    products.first(),
                    token,
                    isAcknowledged,
                    purchaseState == Purchase.PurchaseState.PENDING,
                    Calendar.getInstance().apply {
                        // purchaseTime is epoch milliseconds, so the Calendar holds the moment of
                        // purchase in the device's default time zone.
                        timeInMillis = purchaseTime
                    },
                )
            }
            if (receipt != null) {
                receipts.add(receipt)
            }
        }

        return Ok(receipts)
    }
}
