/*
 * Lets Hilt_LoginFragment ask its component to inject a LoginFragment's members.
 */
package com.belnolia.beanstalkhps.gambanapp.views.login;

public interface LoginFragment_GeneratedInjector {
    void injectLoginFragment(LoginFragment loginFragment);
}
