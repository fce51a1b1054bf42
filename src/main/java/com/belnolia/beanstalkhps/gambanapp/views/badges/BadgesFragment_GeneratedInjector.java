/*
 * Empty injector interface for the badges fragment, with no methods.
 */
package com.belnolia.beanstalkhps.gambanapp.views.badges;

public interface BadgesFragment_GeneratedInjector {
}
