/*
 * Click handler shared by the purchase-pending screen. The action code chosen at construction
 * decides whether a click asks the view model to check the purchase again or opens the support web
 * destination.
 */
package com.belnolia.beanstalkhps.gambanapp.views.purchasepending;

import android.view.View;

import com.belnolia.beanstalkhps.domain.model.web.WebDestination;

public final class PurchasePendingClickListener implements View.OnClickListener {
	public final int action;
	public final PurchasePendingFragment fragment;

	public PurchasePendingClickListener(PurchasePendingFragment purchasePendingFragment, int i) {
		this.action = i;
		this.fragment = purchasePendingFragment;
	}

	@Override
	public final void onClick(View view) {
		PurchasePendingFragment purchasePendingFragment;
		// Only code 0 triggers the purchase check. Every other value, not just 1, falls to the
		// default branch and opens the support page with a null second argument.
		switch (this.action) {
			case 0:
				purchasePendingFragment = this.fragment;
				PurchasePendingViewModel viewModel = purchasePendingFragment.getViewModel();
				viewModel.checkPurchase();
				break;
			default:
				purchasePendingFragment = this.fragment;
				purchasePendingFragment.openWebDestination(WebDestination.Support.INSTANCE, null);
				break;
		}
	}
}
