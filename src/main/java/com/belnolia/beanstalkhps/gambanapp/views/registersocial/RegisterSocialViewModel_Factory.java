/*
 * Provider for the social-registration view model whose get() completes only by throwing.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registersocial;

import javax.inject.Provider;

public final class RegisterSocialViewModel_Factory implements Provider {
	@Override
	public final Object get() {
		throw null;
	}
}
