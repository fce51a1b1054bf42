/*
 * Result variant that carries the signed-in user's details.
 */
package app.account

import com.belnolia.beanstalkhps.domain.model.feature.UserDetails

internal data class LoggedIn(
    val userDetails: UserDetails,
) : UserDetailsResult
