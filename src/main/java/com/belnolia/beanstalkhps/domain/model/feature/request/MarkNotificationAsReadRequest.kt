/*
 * Names, by id, the single notification to mark as read.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

data class MarkNotificationAsReadRequest(
    val notificationId: String
)
