/*
 * One-off outcomes of a feedback submission: success, or one of two errors.
 */
package com.belnolia.beanstalkhps.gambanapp.views.feedback

sealed interface FeedbackEvent {
    object FeedbackSubmissionSuccess : FeedbackEvent

    object ErrorNoInternet : FeedbackEvent

    object ErrorGeneric : FeedbackEvent
}
