/*
 * Subscription errors; PaymentMethodExists, with status 400, is the only case.
 */
package com.belnolia.beanstalkhps.domain.model.error

sealed class SubscribeApiError(code: Int) : ApiErrorCode(code) {
    object PaymentMethodExists : SubscribeApiError(400)
}
