/*
 * Shows the annual and monthly plans and reacts to the view model's state and its one-off events.
 * In onCreate it registers a state observer and an event observer, and only then calls init on the
 * view model. The state observer renders nothing until both subscriptions are present. Once they
 * are, it reapplies the selected plan, binds both rows and wires the continue button. Row click
 * listeners are set in onViewCreated, and selectedPlan keeps the choice between state updates.
 */
package com.belnolia.beanstalkhps.gambanapp.views.subscriptionplans

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections

import com.belnolia.beanstalkhps.domain.model.billing.PlanType
import com.belnolia.beanstalkhps.domain.model.web.WebDestination
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.viewBinding
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentSubscriptionPlansBinding

import dagger.hilt.android.AndroidEntryPoint

import extensions.observe
import extensions.observeEvents

import app.di.GooglePlayUnavailableDirections


@AndroidEntryPoint
internal class SubscriptionPlansFragment : Hilt_SubscriptionPlansFragment()
{
    private val binding by viewBinding<FragmentSubscriptionPlansBinding>()
    private val viewModel: SubscriptionPlansViewModel by viewModels()

    /**
     * Starts as Annual and is not reset by state updates, so the user's choice survives them.
     */
    var selectedPlan: PlanType = PlanType.Annual

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        observe(viewModel.state) {
            // If either plan is missing, the whole update is skipped and any earlier rendering
            // stays as it was.
            val annualSub = it.annualSubscription ?: return@observe
            val monthlySub = it.monthlySubscription ?: return@observe

            // Reapplied on every state emission so the row highlight keeps following selectedPlan.
            updatePlanSelection(selectedPlan)
            binding.planAnnual.bindSubscription(annualSub)
            binding.planMonthly.bindSubscription(monthlySub)
            binding.btnContinue.setOnClickListener(PlanSelectionClickListener(this, 0))
        }

        observeEvents(viewModel.events.flow) {
            when (it)
            {
                SubscriptionPlansEvent.ErrorGeneric -> showGenericError()
                SubscriptionPlansEvent.ErrorNoInternet -> noInternetDialog()
                SubscriptionPlansEvent.ErrorCannotSubscribe -> cannotSubscribeDialog()
                is SubscriptionPlansEvent.GooglePlayUnavailable -> navigate(GooglePlayUnavailableDirections(it.temporarily), null)
            }
        }

        viewModel.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        binding.planAnnual.setOnClickListener(PlanSelectionClickListener(this, 1))
        binding.planMonthly.setOnClickListener(PlanSelectionClickListener(this, 2))
    }

    fun updatePlanSelection(planType: PlanType)
    {
        selectedPlan = planType
        // Exactly one row is selected for Annual or Monthly, and any other PlanType leaves both
        // rows unselected.
        binding.planAnnual.isSelected = planType == PlanType.Annual
        binding.planMonthly.isSelected = planType == PlanType.Monthly
    }

    /** No connection to the backend: the app's no-internet dialog. */
    private fun noInternetDialog()
    {
        navigate(ActionOnlyNavDirections(R.id.action_global_noInternetDialog), null)
    }

    /**
     * The account already pays, or its subscription is managed elsewhere, so no plan can be bought
     * here: the account page on the web site is where it is managed.
     */
    private fun cannotSubscribeDialog()
    {
        openWebDestination(WebDestination.Account)
    }
}
