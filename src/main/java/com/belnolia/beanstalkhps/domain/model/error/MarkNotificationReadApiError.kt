/*
 * Errors for marking a notification read; InvalidAccount and InvalidRequest both carry 400, while
 * 403 and 404 each map to a single case.
 */
package com.belnolia.beanstalkhps.domain.model.error

sealed class MarkNotificationReadApiError(code: Int) : ApiErrorCode(code) {
    object InvalidAccount : MarkNotificationReadApiError(400)
    object InvalidRequest : MarkNotificationReadApiError(400)
    object InvalidJwt : MarkNotificationReadApiError(403)
    object NotificationNotFound : MarkNotificationReadApiError(404)
}
