package app.menuitems

import app.cache.NotificationParams
import com.belnolia.beanstalkhps.domain.model.billing.receipt.Receipt
import com.github.michaelbull.result.Result
import failures.BillingFailure

/**
 * Gives the menu this device's Play subscription receipts, read through the billing facade; the
 * menu links the first receipt's product to the store's subscription page.
 */
class MenuItemsBuilder(private val billing: NotificationParams) {
    suspend fun getReceipts(): Result<List<Receipt>, BillingFailure> = billing.fetchReceipts()
}
