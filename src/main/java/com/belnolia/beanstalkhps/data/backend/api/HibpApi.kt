package com.belnolia.beanstalkhps.data.backend.api

import retrofit2.http.GET
import retrofit2.http.Path

internal interface HibpApi {

    /**
     * Absolute URL bypasses the base URL; only the SHA-1 prefix is sent, and the response comes
     * back as raw text.
     */
    @GET("https://api.pwnedpasswords.com/range/{sha1Prefix}")
    suspend fun getCompromisedSuffixesForPasswordHashPrefix(
        @Path("sha1Prefix") sha1Prefix: String
    ): String
}
