/*
 * Builds the navigation action to the subscription confirmation screen and packs the chosen plan
 * into its argument bundle under the key selectedPlan.
 */
package com.belnolia.beanstalkhps.gambanapp.views.subscriptionplans

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.belnolia.beanstalkhps.domain.model.billing.PlanType
import com.belnolia.beanstalkhps.gambanapp.R

import java.io.Serializable

internal class SubscriptionPlansFragmentDirections private constructor()
{
    data class ToSubscriptionConfirmationFragment(val selectedPlan: PlanType): NavDirections
    {
        override val actionId: Int = R.id.toSubscriptionConfirmationFragment

        override val arguments: Bundle
            @SuppressWarnings("unchecked")
            get()
            {
                // A fresh Bundle is built each time arguments is read.
                val result = Bundle()
                // The checks look at the PlanType class rather than the value, so every call takes
                // the same branch, and Parcelable wins when both apply.
                if (Parcelable::class.java.isAssignableFrom(PlanType::class.java))
                {
                    result.putParcelable("selectedPlan", selectedPlan as Parcelable)
                }
                else if (Serializable::class.java.isAssignableFrom(PlanType::class.java))
                {
                    result.putSerializable("selectedPlan", selectedPlan as Serializable)
                }
                else
                {
                    // Reached only when PlanType is neither Parcelable nor Serializable, and
                    // thrown when arguments is read rather than when the action is created.
                    throw UnsupportedOperationException(PlanType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object
}
