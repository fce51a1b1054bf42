/*
 * Time units a billing period counts in; PeriodData parcels them by name.
 */
package com.belnolia.beanstalkhps.domain.model.billing.period

enum class Period {
    Day,
    Week,
    Month,
    Year
}
