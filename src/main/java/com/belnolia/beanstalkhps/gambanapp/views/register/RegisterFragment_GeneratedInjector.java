/*
 * Component contract used by Hilt_RegisterFragment's onAttach to inject a RegisterFragment.
 */
package com.belnolia.beanstalkhps.gambanapp.views.register;

public interface RegisterFragment_GeneratedInjector {
	void injectRegisterFragment(RegisterFragment fragment);
}
