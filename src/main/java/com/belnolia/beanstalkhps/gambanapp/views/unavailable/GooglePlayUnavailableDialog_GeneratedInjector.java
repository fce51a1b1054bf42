/*
 * Empty interface; Hilt_GooglePlayUnavailableDialog.onAttach casts its generated component to this
 * type.
 */
package com.belnolia.beanstalkhps.gambanapp.views.unavailable;

public interface GooglePlayUnavailableDialog_GeneratedInjector
        {
}
