package app.cache

import android.content.Context
import app.cookies.AppIntents
import android.os.BatteryManager
import androidx.core.content.ContextCompat
import app.billing.BillingSession as BillingSource
import app.billing.PurchaseReceiptLoader
import app.billing.QueryProductDetails
import com.belnolia.beanstalkhps.domain.model.billing.Subscription
import com.belnolia.beanstalkhps.domain.model.billing.receipt.Receipt
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import errors.ListRequestError
import errors.RequestError
import failures.BillingFailure
import java.io.File
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import messaging.notification.ProtectionRepository
import app.protection.TourStepsRepository
import verification.VerificationStatusSource

// Shared holder whose behaviour is selected by [kind]; [target] holds the state that kind works on.
class NotificationParams : VerificationStatusSource {
    @JvmField
    val kind : Int
    @JvmField
    var target : Any? = null

    /** The app context of the Context-built params (kind 13): the APK cache lives in its cache dir. */
    @JvmField
    var context : Context? = null

    constructor(target : Any?, kind : Int) {
        this.kind = kind   
        this.target = target
    }

    constructor(protectionRepository : ProtectionRepository) {
        this.kind = 11
        this.target = protectionRepository
    }

    /**
     * getSystemService can return null, leaving target null.
     */
    constructor(context : Context) {
        this.kind = 13
        this.context = context
        this.target = ContextCompat.getSystemService(context, BatteryManager::class.java)
    }

    constructor(billingSource : BillingSource) {
        this.kind = 12
        this.target = billingSource
    }

    constructor(tourStepsRepository : TourStepsRepository) {
        this.kind = 3
        this.target = tourStepsRepository
    }

    /**
     * Matching ignores case using the root locale, so ".APK" is removed too. listFiles returns
     * null for an unreadable directory, and a failed delete is ignored.
     */
    fun deleteCachedApks() {
        // The app context (given to the constructor, or as target through AppIntents); the APKs
        // are cached as <cache dir>/<version>.apk.
        val storageDirectory: File = (context ?: (target as AppIntents).context).cacheDir
        val files = storageDirectory.listFiles()
        if (files != null) {
            for (file in files) {
                if (file.name.lowercase(Locale.ROOT).endsWith(".apk")) {
                    file.delete()
                }
            }
        }
    }

    /**
     * Success passes through unchanged. Every failure is replaced by a BillingFailure, dropping
     * the original error.
     */
    suspend fun runListRequest(list: ArrayList<String>): Result<List<Subscription>, BillingFailure> {
        val billingSource = target as BillingSource
        val result = billingSource.runWhenConnected(ListRequestError.Unavailable, ListRequestError.UnavailableTemporarily) {
            with(QueryProductDetails(list, billingSource)) { invoke() }.mapError { ListRequestError.Failed }
        }
        return when (result) {
            is Ok -> result
            is Err -> Err(BillingFailure())
        }
    }

    suspend fun runRequest(): Result<List<Receipt>, BillingFailure> {
        val result = fetchReceiptsOrError()
        return when (result) {
            is Ok -> result
            is Err -> Err(BillingFailure())
        }
    }

    /** The billing role: store details of the given subscription product ids (SubscriptionPlanResolver). */
    suspend fun fetchBillingDetails(skus: List<String>): Result<List<Subscription>, BillingFailure> =
        runListRequest(ArrayList(skus))

    /** The billing role: the subscription purchases the store holds for this user, as receipts. */
    suspend fun fetchReceipts(): Result<List<Receipt>, BillingFailure> = runRequest()

    /** Same as [fetchReceipts] (the menu's subscription link). */
    suspend fun getReceipts(): Result<List<Receipt>, BillingFailure> = fetchReceipts()

    /** As [fetchReceipts], keeping why the store could not be asked (unavailable, only for now, or failed). */
    suspend fun fetchReceiptsOrError(): Result<List<Receipt>, RequestError> {
        val billingSource = target as BillingSource
        return billingSource.runWhenConnected(RequestError.Unavailable, RequestError.UnavailableTemporarily) {
            PurchaseReceiptLoader()(this).mapError { RequestError.Failed }
        }
    }

    /** The protection-setup role: marks a guided protection setup as running (or ended). */
    suspend fun startSetup(inProgress: Boolean = true) =
        (target as ProtectionRepository).setPerformingSetup(inProgress)

    /**
     * Kind 7 (target: the e-mail verification check, LayoutAdapter): the verification status, asked
     * now and then every five seconds for as long as the flow is collected.
     */
    override fun verificationStatusFlow(): Flow<Boolean> = flow {
        while (true) {
            emit((target as LayoutAdapter).isEmailVerified())
            delay(5_000)
        }
    }

    /** The protection repository of the setup role. */
    val repository: ProtectionRepository
        get() = target as ProtectionRepository

}
