package com.belnolia.beanstalkhps.gambanapp.views.registersocial;

import providers.Provider;

public final class RegisterSocialViewModel_Factory implements Provider {
	@Override
	public final Object get() {
		throw null;
	}
}
