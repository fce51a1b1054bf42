/*
 * Holds the binds and key module types for the purchase-pending view model. None can be
 * instantiated, since each has only a private constructor.
 */
package com.belnolia.beanstalkhps.gambanapp.views.purchasepending;

public final class PurchasePendingViewModel_HiltModules {
	private PurchasePendingViewModel_HiltModules() {}

	public static abstract class BindsModule {
		private BindsModule() {}

	}

	public static final class KeyModule {
		private KeyModule() {}

	}

}
