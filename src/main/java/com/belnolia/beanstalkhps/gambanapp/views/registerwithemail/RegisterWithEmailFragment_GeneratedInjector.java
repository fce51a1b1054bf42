package com.belnolia.beanstalkhps.gambanapp.views.registerwithemail;

/** Generated Dagger Hilt injector for {@link RegisterWithEmailFragment}. */
public interface RegisterWithEmailFragment_GeneratedInjector {
}
