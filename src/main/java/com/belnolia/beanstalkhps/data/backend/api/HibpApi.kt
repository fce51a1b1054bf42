package com.belnolia.beanstalkhps.data.backend.api

import retrofit2.http.GET
import retrofit2.http.Path

internal interface HibpApi {

    /**
     * Relative to the range service's base URL (AppInfo.hibpBaseUrl); only the SHA-1 prefix is
     * sent, and the response comes back as raw text.
     */
    @GET("range/{sha1Prefix}")
    suspend fun getCompromisedSuffixesForPasswordHashPrefix(
        @Path("sha1Prefix") sha1Prefix: String
    ): String
}
