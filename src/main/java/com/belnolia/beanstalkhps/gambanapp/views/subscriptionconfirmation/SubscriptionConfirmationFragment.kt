/*
 * Shows a confirmation screen for one plan and starts its purchase. onCreate registers a state
 * observer and an event observer on the view model, and only then calls init with the plan from
 * the navigation arguments. Each state emission redraws the plan details and the promo block, and
 * rebinds the confirm button to that state. Pressing confirm runs updatePurchase, which launches
 * the billing flow and reports the result to the view model through onPurchase. The view model's
 * events become error messages or navigation, and the promo switch asks the view model to rebuild
 * state for the other billing period.
 */
package com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation

import app.logging.Logger2.logError
import formatting.formatPrice
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.viewBinding
import app.di.GooglePlayUnavailableDirections
import views.hide
import views.show
import message.MessageType
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentSubscriptionConfirmationBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import extensions.observeEvents
import extensions.observe
import app.altelio.Billing
import com.github.michaelbull.result.mapError
import errors.toPurchaseErrorCode

/**
 * Displays payment information for the selected plan and launches the billing flow for it.
 */
@AndroidEntryPoint
class SubscriptionConfirmationFragment : Hilt_SubscriptionConfirmationFragment() {
    private val binding by viewBinding<FragmentSubscriptionConfirmationBinding>()

    private val viewModel: SubscriptionConfirmationViewModel by viewModels()
    private val navArgs: SubscriptionConfirmationFragmentArgs by navArgs()

    /**
     * Injected by Hilt and used only in updatePurchase to start the purchase for the current
     * state's SKU.
     */
    @Inject
    lateinit var billing: Billing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs again on every emitted state, so every view this block sets reflects only the
        // latest state.
        observe(viewModel.stateFlow) { state ->
            // Plan specs are matched by their declaration order
            val (subscriptionResId, priceResId) = when (state.spec.ordinal) {
                // Ordinal 0 pairs the subscription title with the month label, and ordinal 1 pairs
                // it with the year label. Ordinals 2 and 3 do the same with the donation title.
                // For example, ordinal 3 gives the donation title with the donation-year label,
                // and any ordinal above 3 throws.
                0 -> Pair(
                    R.string.SubscriptionConfirmationFragment__Subscription,
                    R.string.SubscriptionConfirmationFragment__month,
                )

                1 -> Pair(
                    R.string.SubscriptionConfirmationFragment__Subscription,
                    R.string.SubscriptionConfirmationFragment__year,
                )

                2 -> Pair(
                    R.string.SubscriptionConfirmationFragment__Donation,
                    R.string.SubscriptionConfirmationFragment__donation_month,
                )

                3 -> Pair(
                    R.string.SubscriptionConfirmationFragment__Donation,
                    R.string.SubscriptionConfirmationFragment__donation_year,
                )

                else -> throw NoWhenBranchMatchedException()
            }

            val cost = state.planPrice
            val currency = state.planCurrency
            // When either the price or the currency is null, the plan detail views are not
            // touched, so they keep whatever an earlier state wrote.
            if (cost != null && currency != null) {
                val planDetail = binding.planDetail
                val title = resources.getString(subscriptionResId)
                val period = resources.getString(priceResId)
                val renewDate = state.renewDate
                val detailBinding = planDetail.binding
                detailBinding.tvSubscription.text = title

                val freeTrialDays = state.freeTrialDays
                // A null or non-positive trial length hides all three trial views. With 7 days,
                // the free-trial text gets "7", and the initial price shows 0 formatted in the
                // plan's currency.
                if (freeTrialDays != null && freeTrialDays > 0) {
                    detailBinding.tvFreeTrial.text = planDetail.context.getString(
                        R.string.SubscriptionConfirmationFragment__d_free,
                        freeTrialDays.toString(),
                    )
                    detailBinding.tvFreeTrial.show()
                    detailBinding.tvInitialCost.show()
                    detailBinding.tvInitialPrice.text = formatPrice(0f, currency)
                    detailBinding.tvInitialPrice.show()
                } else {
                    detailBinding.tvFreeTrial.hide()
                    detailBinding.tvInitialCost.hide()
                    detailBinding.tvInitialPrice.hide()
                }

                detailBinding.tvPeriodCost.text = period
                detailBinding.tvPeriodPrice.text = formatPrice(cost, currency)
                // The renew date is put into the string resource, and the result is rendered as
                // HTML.
                detailBinding.tvRenewDate.setHtmlTextFromSequence(
                    planDetail.context.resources.getString(
                        R.string.SubscriptionConfirmationFragment__renew_date,
                        renewDate,
                    ),
                )
            }

            // This needs no else branch, because the earlier when has already thrown for any
            // ordinal outside 0 to 3. Donation plans pass true as the third argument, and
            // subscriptions pass false.
            when (state.spec.ordinal) {
                0, 1 -> {
                    binding.promo.bindPromo(
                        getString(R.string.SubscriptionConfirmationFragment__enjoy_free_access),
                        getString(R.string.SubscriptionConfirmationFragment__get_free_access),
                        false,
                    )
                }
                2, 3 -> {
                    binding.promo.bindPromo(
                        getString(R.string.SubscriptionConfirmationFragment__enjoy_free_community_donation),
                        getString(R.string.SubscriptionConfirmationFragment__community_donation),
                        true,
                    )
                }
            }

            // The listener is replaced on each emission, so a click always buys with the state
            // that was drawn last.
            binding.btnConfirmPayment.setOnClickListener {
                updatePurchase(state)
            }
        }

        // Each event from the view model's channel maps to one message or one navigation action.
        observeEvents(viewModel.eventChannel.flow) { event ->
            when (event) {
                SubscriptionConfirmationEvent.ErrorNoInternet -> {
                    showNoInternetError()
                }

                SubscriptionConfirmationEvent.ErrorGeneric -> {
                    showGenericError()
                }
                // A missing user id gets the same generic error the user sees for ErrorGeneric.
                SubscriptionConfirmationEvent.ErrorMissingUserId -> {
                    showGenericError()
                }
                is SubscriptionConfirmationEvent.NavGooglePlayUnavailable -> {
                    // This branch forwards the event's temporarily flag, while the
                    // GooglePlayUnavailable branch below always passes true.
                    navigate(
                        GooglePlayUnavailableDirections(
                            event.temporarily,
                        ),
                        null,
                    )
                }
                SubscriptionConfirmationEvent.ErrorPurchaseFail -> {
                    showMessage(MessageType.Error, R.string.SubscriptionConfirmationFragment__confirmation_failed_message)
                }
                SubscriptionConfirmationEvent.ErrorPurchaseIncomplete -> {
                    showMessage(MessageType.Error, R.string.SubscriptionConfirmationFragment__confirmation_pending_message)
                }
                SubscriptionConfirmationEvent.NavLoading -> {
                    navigateToLoading()
                }
                SubscriptionConfirmationEvent.NavPending -> {
                    navigate(ActionOnlyNavDirections(R.id.toPending), null)
                }
                is SubscriptionConfirmationEvent.GooglePlayUnavailable -> {
                    navigate(GooglePlayUnavailableDirections(true), null)
                }
            }
        }

        // This comes after both observers are registered, so the state and events it triggers
        // already have a collector.
        viewModel.init(navArgs.selectedPlan)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // The switch toggles between annual and monthly. Any other selection is left as it is, and
        // createState is still called afterwards.
        binding.promo.onSwitchClick = {
            val model = viewModel
            // Switches between the annual and the monthly subscription
            model.selectedSubscription = when (model.selectedSubscription) {
                model.annualSubscription -> model.monthlySubscription
                model.monthlySubscription -> model.annualSubscription
                else -> model.selectedSubscription
            }
            model.createState()
        }
    }

    /**
     * Runs in lifecycleScope, so the coroutine is cancelled when the fragment's lifecycle is
     * destroyed.
     */
    fun updatePurchase(
        state: SubscriptionConfirmationState,
    ) {
        lifecycleScope.launch {
            // With no SKU, the coroutine only logs and returns, and the view model hears nothing
            // about the attempt.
            val sku = state.subscription ?: run {
                logError("Could not launch billing flow because SKU is null")
                return@launch
            }
            val userId = state.userId
            try {
                val result = billing.launchBillingFlow(
                    requireActivity(),
                    sku,
                    userId,
                )
                // Only the error side is converted to a purchase error code, and a successful
                // result reaches onPurchase unchanged.
                viewModel.onPurchase(result.mapError { it.toPurchaseErrorCode() })
            } catch (ex: Exception) {
                logError("Payment failed", ex)
            }
        }
    }
}
