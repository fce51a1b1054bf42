/*
 * Defines the navigation arguments for the thank-you dialog, always writing a null message into
 * its bundle. getArguments picks the storage call at runtime by testing whether
 * SubmissionThankYouMessage is Parcelable or Serializable, and throws if it is neither.
 */
package com.belnolia.beanstalkhps.gambanapp.views.featurerequest

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belnolia.beanstalkhps.gambanapp.views.submissionthankyou.SubmissionThankYouMessage
import java.io.Serializable

class FeatureRequestFragmentDirections private constructor() {
    companion object

    // The message argument is never set, so it is always null here.
    class ToSubmissionThankYouDialog : NavDirections {

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tested first, so a type implementing both interfaces is stored with
            // putParcelable under the key message.
            if (Parcelable::class.java.isAssignableFrom(SubmissionThankYouMessage::class.java)) {
                result.putParcelable("message", null as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SubmissionThankYouMessage::class.java)) {
                result.putSerializable("message", null as Serializable?)
            } else {
                // Reached only when the message type implements neither interface, and the error
                // text names that class.
                throw UnsupportedOperationException(SubmissionThankYouMessage::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // Having no fields to compare, any two instances of exactly this class are equal once
            // the class check passes.
            if (other == null || javaClass != other.javaClass) {
                return false
            }

            other as ToSubmissionThankYouDialog

            return true
        }

        override fun getActionId(): Int {
            return 0
        }

        override fun hashCode(): Int {
            throw NullPointerException()
        }

        override fun toString(): String {
            return "ToSubmissionThankYouDialog(message=null)"
        }
    }
}
