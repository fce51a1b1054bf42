/*
 * Marker interface with no methods; the dialog's component is cast to it.
 */
package com.belnolia.beanstalkhps.gambanapp.views.submissionthankyou;

public interface SubmissionThankYouDialog_GeneratedInjector {
}
