/*
 * Empty marker interface; attaching the dashboard fragment casts its component to it.
 */
package com.belnolia.beanstalkhps.gambanapp.views.dashboard;

public interface DashboardFragment_GeneratedInjector {
}
