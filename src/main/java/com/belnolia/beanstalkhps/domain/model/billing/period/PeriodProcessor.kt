/*
 * Extracts a count and a unit from strings such as P3M with a regex, returning PeriodData, or null
 * if nothing matches.
 */
package com.belnolia.beanstalkhps.domain.model.billing.period

import java.util.regex.Matcher
import java.util.regex.Pattern

class PeriodProcessor {
    fun process(period: String): PeriodData? {
        // find() scans anywhere in the input, so P1Y2M gives only Year 1, and lowercase unit
        // letters never match.
        val pattern = Pattern.compile("P(\\d+)([DWMY])")
        val matcher: Matcher = pattern.matcher(period)
        var data: PeriodData? = null

        if (matcher.find()) {
            // Digits that overflow Int, such as P9999999999D, make parseInt throw.
            val quantity = matcher.group(1)?.let { Integer.parseInt(it) }
            val timeUnit = when (matcher.group(2)) {
                "D" -> Period.Day
                "W" -> Period.Week
                "M" -> Period.Month
                "Y" -> Period.Year
                else -> null
            }
            if (quantity != null && timeUnit != null) {
                data = PeriodData(timeUnit, quantity)
            }
        }

        return data
    }
}
