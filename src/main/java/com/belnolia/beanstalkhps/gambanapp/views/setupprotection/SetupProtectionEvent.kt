/*
 * Closed set of four stateless setup requests, each a singleton object.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

/**
 * Sealing lets a when over these events be exhaustive without an else branch.
 */
public sealed interface SetupProtectionEvent {

    public object EnableVpn: SetupProtectionEvent
    public object EnableAccessibility: SetupProtectionEvent
    public object EnableDeviceAdmin: SetupProtectionEvent
    public object RunInBackground: SetupProtectionEvent
}
