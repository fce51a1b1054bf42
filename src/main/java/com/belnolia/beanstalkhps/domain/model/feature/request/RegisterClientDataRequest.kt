/*
 * Registration profile data: first name, optional last name and a locale list.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

data class RegisterClientDataRequest(
    val firstName: String,
    val lastName: String?,
    val locales: List<String>
)
