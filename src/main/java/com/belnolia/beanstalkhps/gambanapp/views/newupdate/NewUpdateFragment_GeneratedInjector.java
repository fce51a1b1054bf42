package com.belnolia.beanstalkhps.gambanapp.views.newupdate;

/**
 * Generated entry point for injection of this @AndroidEntryPoint.
 */
public interface NewUpdateFragment_GeneratedInjector {
}
