package com.belnolia.beanstalkhps.gambanapp.views.submissionthankyou

/**
 * What the user has just sent, passed to [SubmissionThankYouDialog] as its `message` argument (an
 * enum, so the navigation bundle carries it as Serializable).
 */
enum class SubmissionThankYouMessage {
    Feedback,
    FeatureRequest,
}
