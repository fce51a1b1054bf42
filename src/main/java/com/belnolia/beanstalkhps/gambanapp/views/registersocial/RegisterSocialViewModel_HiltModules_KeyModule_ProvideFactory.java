/*
 * Provider whose get() returns the social-registration view model's fully qualified class name as
 * a key string. The static initializer of InstanceHolder creates one instance when that holder
 * class first loads.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registersocial;

import javax.inject.Provider;

public final class RegisterSocialViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
	@Override
	public final Object get() {
		return "com.belnolia.beanstalkhps.gambanapp.views.registersocial.RegisterSocialViewModel";
	}

	public static final class InstanceHolder {
		static {
			new RegisterSocialViewModel_HiltModules_KeyModule_ProvideFactory();
		}

		private InstanceHolder() {}
	}

}
