package com.belnolia.beanstalkhps.gambanapp.views.subscriptionplans

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import base.BaseFragment

import com.belnolia.beanstalkhps.domain.model.billing.PlanType
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentSubscriptionPlansBinding

import dagger.hilt.android.AndroidEntryPoint

import extensions.repeatedObserve
import extensions.repeatedObserveEvents

import app.di.GooglePlayUnavailableDirections

import viewbinding.viewBinding

@AndroidEntryPoint
internal class SubscriptionPlansFragment : BaseFragment()
{
    private val binding by viewBinding<FragmentSubscriptionPlansBinding>()
    private val viewModel: SubscriptionPlansViewModel by viewModels()

    /**
     * Annual is preselected. The choice lives only in this field, not in the view model state.
     */
    private var selectedPlan: PlanType = PlanType.Annual

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Both plans must be loaded before anything is bound. Until then, Continue has no listener
        // and plan cards show no data.
        repeatedObserve(viewModel.state) {
            val annualSub = it.annualSubscription ?: return@repeatedObserve
            val monthlySub = it.monthlySubscription ?: return@repeatedObserve

            // Reapplied on every state emission so the current choice stays highlighted after
            // rebinding.
            updatePlanSelection(selectedPlan)
            binding.planAnnual.bind(annualSub)
            binding.planMonthly.bind(monthlySub)
            // `selectedPlan` is read when clicked, so later card taps change the plan that is
            // passed on.
            binding.btnContinue.setOnClickListener {
                navigateTo(SubscriptionPlansFragmentDirections.ToSubscriptionConfirmationFragment(selectedPlan), null)
            }
        }

        repeatedObserveEvents(viewModel.eventChannel.flow) {
            when (it)
            {
                SubscriptionPlansEvent.ErrorGeneric -> noInternetDialog()
                SubscriptionPlansEvent.ErrorNoInternet -> noInternetDialog()
                SubscriptionPlansEvent.ErrorCannotSubscribe -> cannotSubscribeDialog()
                is SubscriptionPlansEvent.GooglePlayUnavailable -> navigateTo(GooglePlayUnavailableDirections(it.temporarily), null)
            }
        }

        // Called only after both observers are registered.
        viewModel.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Tapping a card selects it and deselects the other. The two are mutually exclusive.
        binding.planAnnual.setOnClickListener { updatePlanSelection(PlanType.Annual) }
        binding.planMonthly.setOnClickListener { updatePlanSelection(PlanType.Monthly) }
    }

    private fun updatePlanSelection(planType: PlanType)
    {
        selectedPlan = planType
        binding.planAnnual.isSelected = planType == PlanType.Annual
        binding.planMonthly.isSelected = planType == PlanType.Monthly
    }
}
