/*
 * Empty final class that declares no fields or methods.
 */
package com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation;

public final class SubscriptionConfirmationFragment_MembersInjector {
}
