/*
 * Lists the ways a login can fail as singleton cases: a blank field, a malformed email, and a
 * general error and a failed login for each of three social providers.
 */
package com.belnolia.beanstalkhps.gambanapp.views.login

sealed class LoginDomainError {
    object BlankField : LoginDomainError()
    object InvalidEmail : LoginDomainError()
    object GoogleError : LoginDomainError()
    object GoogleLoginFailed : LoginDomainError()
    object FacebookError : LoginDomainError()
    object FacebookLoginFailed : LoginDomainError()
    object TwitterError : LoginDomainError()
    object TwitterLoginFailed : LoginDomainError()
}
