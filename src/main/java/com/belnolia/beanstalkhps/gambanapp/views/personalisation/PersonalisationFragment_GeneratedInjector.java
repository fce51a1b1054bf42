/*
 * Empty interface that the Hilt base class casts its component to during onAttach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.personalisation;

public interface PersonalisationFragment_GeneratedInjector {
}
