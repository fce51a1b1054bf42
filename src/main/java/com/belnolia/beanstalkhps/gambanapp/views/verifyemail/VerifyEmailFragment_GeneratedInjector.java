/*
 * Empty interface that Hilt_VerifyEmailFragment.onAttach casts its generated component to.
 */
package com.belnolia.beanstalkhps.gambanapp.views.verifyemail;

public interface VerifyEmailFragment_GeneratedInjector
        {
}
