/*
 * Rebuilds the dialog's arguments from a Bundle. fromBundle checks that the "message" key exists,
 * that its type can be stored in a bundle and that the stored value is non-null, then wraps the
 * value in a new instance. Each failed check throws instead of supplying a default.
 */
package com.belnolia.beanstalkhps.gambanapp.views.submissionthankyou

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Navigation arguments of [SubmissionThankYouDialog]. The property [message], a value of the enum
 * [SubmissionThankYouMessage], determines the text of the dialog.
 */
data class SubmissionThankYouDialogArgs(
    val message: SubmissionThankYouMessage
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmissionThankYouDialogArgs {
            // Set before any value is read so the bundle unmarshals the stored message with this
            // class's loader.
            bundle.classLoader = SubmissionThankYouDialogArgs::class.java.classLoader
            // The run block yields either a non-null message or an exception: a null value under
            // the key throws IllegalArgumentException, and a value of another type fails the cast.
            val message =
                bundle.run {
                    // containsKey separates an absent key from a key mapped to null, which is
                    // reported later by a different error.
                    if (!containsKey("message")) {
                        throw IllegalArgumentException(
                            "Required argument \"message\" is missing and does not have an android:defaultValue",
                        )
                    }
                    // Throws only if the type is neither Parcelable nor Serializable; a Kotlin
                    // enum is Serializable and passes.
                    if (!Parcelable::class.java.isAssignableFrom(SubmissionThankYouMessage::class.java) &&
                        !Serializable::class.java.isAssignableFrom(SubmissionThankYouMessage::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            SubmissionThankYouMessage::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                    get("message") as SubmissionThankYouMessage?
                        ?: throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
                }
            return SubmissionThankYouDialogArgs(
                message
            )
        }
    }
}
