/*
 * Provider whose get() builds a new RegisterViewModel with no arguments on each call. The static
 * block of InstanceHolder creates one factory when that class loads.
 */
package com.belnolia.beanstalkhps.gambanapp.views.register;

import javax.inject.Provider;

public final class RegisterViewModel_Factory implements Provider {
	@Override
	public final Object get() {
		return new RegisterViewModel();
	}

	public static final class InstanceHolder {
		static {
			new RegisterViewModel_Factory();
		}

		private InstanceHolder() {}
	}

}
