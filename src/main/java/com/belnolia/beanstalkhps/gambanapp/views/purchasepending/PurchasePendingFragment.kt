/*
 * Shows the pending-purchase screen and turns PurchasePendingViewModel events into navigation.
 * NavGooglePlayUnavailable opens the unavailable screen with its temporarily flag, and NavLoading
 * goes to loading. State and event observation start in onCreate, while button listeners are set
 * in onViewCreated, once the binding's view exists.
 */
package com.belnolia.beanstalkhps.gambanapp.views.purchasepending

import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.di.GooglePlayUnavailableDirections
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentPurchasePendingBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.observe
import extensions.observeEvents

@AndroidEntryPoint
class PurchasePendingFragment : Hilt_PurchasePendingFragment() {
    /**
     * Read only from onViewCreated onward, after the fragment's view exists.
     */
    private val binding: FragmentPurchasePendingBinding by FragmentViewBindingProperty(FragmentPurchasePendingBinding::class.java)
    val viewModel: PurchasePendingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observe(viewModel.stateFlow, ::onPurchasePendingState)
        observeEvents(viewModel.events.flow, ::onPurchasePendingEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons share one listener class and differ only in the index passed: 0 for
        // btnCheck, 1 for btnContactSupport.
        binding.btnCheck.setOnClickListener(PurchasePendingClickListener(this, 0))
        binding.btnContactSupport.setOnClickListener(PurchasePendingClickListener(this, 1))
    }

    private fun onPurchasePendingEvent(event: PurchasePendingEvent) {
        when (event) {
            is PurchasePendingEvent.NavGooglePlayUnavailable ->
                navigate(GooglePlayUnavailableDirections(event.temporarily), null)
            PurchasePendingEvent.NavLoading -> navigateToLoading()
        }
    }

    private fun onPurchasePendingState(state: PurchasePendingState) {
        // The state carries no data, so there is nothing to render.
    }
}
