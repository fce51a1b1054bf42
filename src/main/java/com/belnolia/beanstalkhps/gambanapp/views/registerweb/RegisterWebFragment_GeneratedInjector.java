package com.belnolia.beanstalkhps.gambanapp.views.registerweb;

/** Generated Dagger Hilt injector for {@link RegisterWebFragment}. */
public interface RegisterWebFragment_GeneratedInjector {
}
