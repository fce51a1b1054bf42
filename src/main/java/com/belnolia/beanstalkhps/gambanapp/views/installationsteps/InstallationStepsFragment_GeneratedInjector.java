/*
 * Empty interface. Hilt_InstallationStepsFragment casts its generated component to this type
 * during attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.installationsteps;

public interface InstallationStepsFragment_GeneratedInjector {
}
