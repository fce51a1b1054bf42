/*
 * Empty injector interface for the ads fragment, declaring no methods.
 */
package com.belnolia.beanstalkhps.gambanapp.views.ad;

public interface AdsFragment_GeneratedInjector {
}
