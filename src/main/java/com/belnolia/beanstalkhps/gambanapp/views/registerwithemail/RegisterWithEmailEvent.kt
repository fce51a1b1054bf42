/*
 * Closed set of one-off signals for the email registration screen: one navigation event and
 * sixteen error events. Each is a stateless singleton, so consumers match it by type or identity.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registerwithemail

/**
 * Being sealed, every implementation sits in this package and module, so a when over it can be
 * exhaustive with no else branch. Adding an object makes each such when handle it.
 */
sealed interface RegisterWithEmailEvent {
    object NavLoading : RegisterWithEmailEvent
    object ErrorNoInternet : RegisterWithEmailEvent
    object ErrorGeneric : RegisterWithEmailEvent
    object ErrorMissingFirstName : RegisterWithEmailEvent
    object ErrorInvalidFirstName : RegisterWithEmailEvent
    object ErrorInvalidLastName : RegisterWithEmailEvent
    object ErrorMissingEmail : RegisterWithEmailEvent
    object ErrorInvalidEmail : RegisterWithEmailEvent
    object ErrorMissingEmailConfirmation : RegisterWithEmailEvent
    object ErrorEmailsDoNotMatch : RegisterWithEmailEvent
    object ErrorMissingPassword : RegisterWithEmailEvent
    object ErrorPasswordsTooShort : RegisterWithEmailEvent
    object ErrorPasswordInsecure : RegisterWithEmailEvent
    object ErrorMissingPasswordConfirmation : RegisterWithEmailEvent
    object ErrorPasswordsDoNotMatch : RegisterWithEmailEvent
    object ErrorUncheckedEula : RegisterWithEmailEvent
    object ErrorEmailInUse : RegisterWithEmailEvent
}
