/*
 * Empty marker interface; the component is cast to it during injection.
 */
package com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings;

public interface RestrictedSettingsFragment_GeneratedInjector {  }
