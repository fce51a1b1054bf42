/*
 * Rebuilds the selectedPlan navigation argument from a Bundle into
 * SubscriptionConfirmationFragmentArgs, throwing instead of returning a partial object when the
 * key is missing, holds null, or PlanType cannot be stored in a Bundle.
 */
package com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belnolia.beanstalkhps.domain.model.billing.PlanType
import java.io.Serializable

data class SubscriptionConfirmationFragmentArgs(
    val selectedPlan: PlanType
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionConfirmationFragmentArgs {
            // The class loader is set before any read so that a custom Parcelable or Serializable
            // PlanType can be unmarshalled from the bundle.
            bundle.classLoader = SubscriptionConfirmationFragmentArgs::class.java.classLoader
            val __selectedPlan : PlanType?
            if (bundle.containsKey("selectedPlan")) {
                // An enum PlanType passes this check because every Java and Kotlin enum implements
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(PlanType::class.java) ||
                    Serializable::class.java.isAssignableFrom(PlanType::class.java)) {
                    __selectedPlan = bundle.get("selectedPlan") as PlanType?
                } else {
                    throw UnsupportedOperationException(PlanType::class.java.name +
                    	" must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected, because selectedPlan is
                // non-nullable.
                if (__selectedPlan == null) {
                    throw IllegalArgumentException("Argument \"selectedPlan\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedPlan\" is missing and does not have an android:defaultValue")
            }
            return SubscriptionConfirmationFragmentArgs(__selectedPlan)
        }
    }
}
