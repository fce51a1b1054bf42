/*
 * Provider for the purchase-pending view model whose get() completes only by throwing.
 */
package com.belnolia.beanstalkhps.gambanapp.views.purchasepending;

import javax.inject.Provider;

public final class PurchasePendingViewModel_Factory implements Provider {
	@Override
	public final Object get() {
		throw null;
	}
}
