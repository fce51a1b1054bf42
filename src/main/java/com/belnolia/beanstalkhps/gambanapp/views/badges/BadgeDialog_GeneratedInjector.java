/*
 * Empty injector interface for the badge dialog, with no methods.
 */
package com.belnolia.beanstalkhps.gambanapp.views.badges;

public interface BadgeDialog_GeneratedInjector {
}
