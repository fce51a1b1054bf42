/*
 * Holds one DNS lookup: the resolver used, the queried url and its result as text.
 */
package com.belnolia.beanstalkhps.data.troubleshooting.model

data class DnsLookupResult(
    val resolver: String,
    val url: String,
    val result: String
)
