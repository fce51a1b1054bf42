package app.menuitems

import app.cache.NotificationParams
import com.belnolia.beanstalkhps.domain.model.billing.receipt.Receipt
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import failures.BillingFailure
import messaging.notification.FeatureRepository
import support.SupportRepository

/**
 * Gives the menu this device's Play subscription receipts, read through the billing facade; the
 * menu links the first receipt's product to the store's subscription page. The technical support
 * screen builds it without billing and reads the device's identifier through [featureRepository].
 */
class MenuItemsBuilder(private val billing: NotificationParams? = null) : SupportRepository {
    lateinit var featureRepository: FeatureRepository

    suspend fun getReceipts(): Result<List<Receipt>, BillingFailure> = billing!!.fetchReceipts()

    /** The device id that the backend gave this device; support finds the user by it. */
    override suspend fun supportIdEvent(): Result<String, Unit> =
        featureRepository.getDeviceConfig().map { it.deviceId }.mapError { }
}
