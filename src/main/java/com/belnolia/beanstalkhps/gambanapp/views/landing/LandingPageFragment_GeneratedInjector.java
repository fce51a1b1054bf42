package com.belnolia.beanstalkhps.gambanapp.views.landing;

/**
 * Empty interface. Hilt_LandingPageFragment casts its generated component to this type on attach.
 */
public interface LandingPageFragment_GeneratedInjector {
}
