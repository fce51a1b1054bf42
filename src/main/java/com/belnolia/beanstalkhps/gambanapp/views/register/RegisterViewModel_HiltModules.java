/*
 * Holds the binds and key module types for the register view model. Each type has only a private
 * constructor, so none can be instantiated.
 */
package com.belnolia.beanstalkhps.gambanapp.views.register;

public final class RegisterViewModel_HiltModules {
	private RegisterViewModel_HiltModules() {}

	public static abstract class BindsModule {
		private BindsModule() {}

	}

	public static final class KeyModule {
		private KeyModule() {}

	}

}
