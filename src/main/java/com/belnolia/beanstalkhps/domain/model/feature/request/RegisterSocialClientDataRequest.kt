/*
 * Profile fields for social sign-up; lastName is null when left blank.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

data class RegisterSocialClientDataRequest (
        val firstName: String,
        val lastName: String?,
        val email: String,
        val locales: List<String>
)
