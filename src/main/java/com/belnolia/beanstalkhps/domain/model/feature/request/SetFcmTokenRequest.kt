/*
 * Holds the single device token that this request carries.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

data class SetFcmTokenRequest(val deviceToken: String)
