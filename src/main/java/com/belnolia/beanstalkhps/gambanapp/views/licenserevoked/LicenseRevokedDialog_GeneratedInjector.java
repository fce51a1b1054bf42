/*
 * Empty marker interface that generatedComponent() is cast to on first attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.licenserevoked;

public interface LicenseRevokedDialog_GeneratedInjector {
}
