/*
 * Builds the navigation action to the submission thank-you dialog and hides the concrete action
 * class behind a companion factory that returns NavDirections. The arguments bundle stores the
 * message under the "message" key. The storage method is chosen from the message's declared type,
 * trying Parcelable first and then Serializable.
 */
package com.belnolia.beanstalkhps.gambanapp.views.feedback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.views.submissionthankyou.SubmissionThankYouMessage
import java.io.Serializable

class FeedbackFragmentDirections private constructor() {
    private data class ToSubmissionThankYouDialog(
        val message: SubmissionThankYouMessage,
    ) : NavDirections {
        override val actionId: Int get() = R.id.to_submission_thank_you_dialog

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // The check uses the SubmissionThankYouMessage class rather than the instance, so
            // every message takes the same branch; enum classes are Serializable, so an enum type
            // goes to the second branch.
            if (Parcelable::class.java.isAssignableFrom(SubmissionThankYouMessage::class.java)) {
                result.putParcelable("message", this.message as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SubmissionThankYouMessage::class.java)) {
                result.putSerializable("message", this.message as Serializable)
            } else {
                // Reading arguments throws if the type is neither Parcelable nor Serializable.
                throw UnsupportedOperationException(
                    SubmissionThankYouMessage::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            return result
        }
    }

    companion object {
        fun toSubmissionThankYouDialog(message: SubmissionThankYouMessage): NavDirections =
            ToSubmissionThankYouDialog(message)
    }
}
