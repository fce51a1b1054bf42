/*
 * Names each one-off outcome the social sign-up form reacts to: moving on to loading, general or
 * connectivity failures, rejected form fields, and rejected social credentials.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registersocial

sealed interface RegisterSocialEvent {
    object NavLoading : RegisterSocialEvent
    object ErrorGeneric : RegisterSocialEvent
    object ErrorNoInternet : RegisterSocialEvent

    object InvalidFirstName : RegisterSocialEvent
    object InvalidLastName : RegisterSocialEvent
    object MissingEmail : RegisterSocialEvent
    object InvalidEmail : RegisterSocialEvent
    object EmailInUse : RegisterSocialEvent
    object EulaRequired : RegisterSocialEvent

    /**
     * These three flag no form input; each only shows a message.
     */
    object SocialAccountInUse : RegisterSocialEvent
    object InvalidPlatform : RegisterSocialEvent
    object InvalidToken : RegisterSocialEvent
}
