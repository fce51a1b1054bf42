/*
 * Routes a click to one of three actions on the plans fragment, chosen by the integer given at
 * construction. The continue branch reads the fragment's selected plan at click time, so it
 * carries whichever plan the last select click set.
 */
package com.belnolia.beanstalkhps.gambanapp.views.subscriptionplans

import android.view.View
import com.belnolia.beanstalkhps.domain.model.billing.PlanType

internal class PlanSelectionClickListener(
    private val fragment: SubscriptionPlansFragment,
    private val function: Int
) : View.OnClickListener {

    // 0: continue to confirmation, 1: select the annual plan, otherwise: select the monthly plan.
    override fun onClick(v: View) {
        when (function) {
            0 -> {
                val action = SubscriptionPlansFragmentDirections.ToSubscriptionConfirmationFragment(fragment.selectedPlan)
                fragment.navigate(action, null)
            }
            1 -> fragment.updatePlanSelection(PlanType.Annual)
            else -> fragment.updatePlanSelection(PlanType.Monthly)
        }
    }
}
