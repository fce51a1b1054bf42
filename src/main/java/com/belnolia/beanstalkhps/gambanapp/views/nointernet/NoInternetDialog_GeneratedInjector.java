package com.belnolia.beanstalkhps.gambanapp.views.nointernet;

/**
 * Generated entry point for injection of this @AndroidEntryPoint.
 */
public interface NoInternetDialog_GeneratedInjector {
}
