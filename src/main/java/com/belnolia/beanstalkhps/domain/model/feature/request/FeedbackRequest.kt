/*
 * Wraps the free text of one piece of user feedback.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

data class FeedbackRequest(
    val feedback: String
)
