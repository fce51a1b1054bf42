/*
 * SessionState that carries user details; toString prints the name LoggedIn instead of
 * LoggedInState.
 */
package app.devicesetup

import com.belnolia.beanstalkhps.domain.model.feature.UserDetails

data class LoggedInState(val userDetails: UserDetails) : SessionState {
    override fun toString(): String = "LoggedIn(userDetails=$userDetails)"
}
