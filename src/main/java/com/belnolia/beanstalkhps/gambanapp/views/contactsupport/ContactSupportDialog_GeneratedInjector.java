/*
 * Empty marker interface; attaching the contact support dialog casts its component to it.
 */
package com.belnolia.beanstalkhps.gambanapp.views.contactsupport;

public interface ContactSupportDialog_GeneratedInjector {
}
