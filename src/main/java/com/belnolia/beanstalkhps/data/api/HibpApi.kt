/*
 * Queries the public Pwned Passwords range API with a SHA-1 prefix, returning the raw response
 * body.
 */
package com.belnolia.beanstalkhps.data.api

import retrofit2.http.GET
import retrofit2.http.Path

interface HibpApi {

    @GET("https://api.pwnedpasswords.com/range/{sha1Prefix}")
    suspend fun getCompromisedSuffixesForPasswordHashPrefix(@Path("sha1Prefix") sha1Prefix: String): String
}
