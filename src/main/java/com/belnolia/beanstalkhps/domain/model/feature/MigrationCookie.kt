/*
 * Bundles a URI with one cookie, kept both as raw text and parsed.
 */
package com.belnolia.beanstalkhps.domain.model.feature

import java.net.HttpCookie
import java.net.URI

data class MigrationCookie(
    val uri: URI,
    val cookieStr: String,
    val cookie: HttpCookie
) {
}
