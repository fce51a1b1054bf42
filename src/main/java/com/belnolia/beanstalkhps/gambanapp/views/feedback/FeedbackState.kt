/*
 * Feedback form state; canSubmit defaults to false, so submitting starts disabled.
 */
package com.belnolia.beanstalkhps.gambanapp.views.feedback

data class FeedbackState(
    val canSubmit: Boolean = false,
)
