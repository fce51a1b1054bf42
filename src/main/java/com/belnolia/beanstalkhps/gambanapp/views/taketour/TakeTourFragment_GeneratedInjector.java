/*
 * Marker interface with no methods; the take-tour component is cast to it.
 */
package com.belnolia.beanstalkhps.gambanapp.views.taketour;

public interface TakeTourFragment_GeneratedInjector {
}
