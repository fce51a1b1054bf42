package com.belnolia.beanstalkhps.gambanapp.views.submissionthankyou

/**
 * Navigation directions out of [SubmissionThankYouDialog]; the destination has no navigation
 * actions, so the class is empty.
 */
class SubmissionThankYouDialogDirections private constructor() {
    /**
     * The empty companion lets extension functions be declared on it.
     */
    companion object
}
