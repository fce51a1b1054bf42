/*
 * Errors for subscribing a device to notifications; InvalidDevice and InvalidRequest share 400,
 * and InvalidJwt alone carries 403.
 */
package com.belnolia.beanstalkhps.domain.model.error

sealed class SubscribeDeviceToNotificationsApiError(code: Int) : ApiErrorCode(code) {
    object InvalidDevice : SubscribeDeviceToNotificationsApiError(400)
    object InvalidRequest : SubscribeDeviceToNotificationsApiError(400)
    object InvalidJwt : SubscribeDeviceToNotificationsApiError(403)
}
