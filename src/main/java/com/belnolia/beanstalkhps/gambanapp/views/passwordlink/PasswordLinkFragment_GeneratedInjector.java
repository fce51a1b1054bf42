/*
 * Marker interface that the password-link fragment's component is cast to on first attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.passwordlink;

public interface PasswordLinkFragment_GeneratedInjector {
}
