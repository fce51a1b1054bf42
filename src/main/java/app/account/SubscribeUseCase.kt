/*
 * Sends a subscription for a price and a payment method, attaching device details read from the
 * app session source. The price id goes out as sku and the payment method id as purchaseProof. A
 * successful repository result is reduced to Unit, and failures are translated into NetworkResult
 * values.
 */
package app.account

import app.repository.AppRepositoryImpl
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.error.SubscribeApiError
import com.belnolia.beanstalkhps.domain.model.feature.request.SubscribeDeviceDetailsRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.SubscribeRequest
import com.github.michaelbull.result.map
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import messaging.notification.FeatureRepository

class SubscribeUseCase(
    private val userSession: AppRepositoryImpl,
    private val featureRepository: FeatureRepository
) {

    suspend fun subscribe(priceId: String, paymentMethodId: String): Result<Unit, NetworkResult> =
        userSession.appSource.let { data ->
            val request = SubscribeRequest(
                purchaseProof = paymentMethodId,
                sku = priceId,
                deviceDetails = SubscribeDeviceDetailsRequest(
                    deviceId = data.androidId,
                    deviceName = data.DEVICE_MODEL,
                    environment = data.environment
                )
            )

            featureRepository.subscribe(request).map { }.mapError { error ->
                when(error) {
                    is ApiError.EndpointError<SubscribeApiError> -> when (error.endpoint) {
                        // PaymentMethodExists is the only SubscribeApiError case named, and it is
                        // reported as EMPTY.
                        SubscribeApiError.PaymentMethodExists -> NetworkResult.EMPTY
                    }
                    // A network failure is reported as FAILURE.
                    ApiError.NetworkError -> NetworkResult.FAILURE
                    else -> NetworkResult.SUCCESS
                }
            }
        }
}
