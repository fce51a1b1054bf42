/*
 * Empty marker interface; attaching the country selector dialog casts its component to it.
 */
package com.belnolia.beanstalkhps.gambanapp.views.countryselector;

public interface CountrySelectorDialog_GeneratedInjector {
}
