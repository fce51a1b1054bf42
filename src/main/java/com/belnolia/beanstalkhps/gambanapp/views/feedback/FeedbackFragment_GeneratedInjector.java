/*
 * An empty interface; Hilt_FeedbackFragment casts its component to it on attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.feedback;

public interface FeedbackFragment_GeneratedInjector {
}
