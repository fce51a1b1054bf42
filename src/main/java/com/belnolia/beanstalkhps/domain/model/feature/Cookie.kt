/*
 * A single cookie as a name and value pair, both non-null.
 */
package com.belnolia.beanstalkhps.domain.model.feature

data class Cookie(
    val name: String,
    val value: String
)
