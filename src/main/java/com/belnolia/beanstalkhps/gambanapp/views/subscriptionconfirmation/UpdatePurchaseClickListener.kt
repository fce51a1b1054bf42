package com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class UpdatePurchaseClickListener(
    private val fragment: SubscriptionConfirmationFragment,
    private val state: SubscriptionConfirmationState,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Uses the state given at construction; the launch is cancelled with the fragment's
        // lifecycle.
        fragment.lifecycleScope.launch { updatePurchase(state, fragment) }
    }
}
