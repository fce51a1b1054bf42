package com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class UpdatePurchaseClickListener(
    private val fragment: SubscriptionConfirmationFragment,
    private val state: SubscriptionConfirmationState,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Uses the state given at construction; the fragment launches the purchase in its own
        // lifecycle scope, so it is cancelled with the fragment.
        fragment.updatePurchase(state)
    }
}
