/*
 * Pairs a counter's displayed number, held as a string, with its time unit (years down to
 * seconds), so callers can tell units apart by subtype.
 */
package com.belnolia.beanstalkhps.gambanapp.views.progress

sealed class CounterNumber(open val number: String) {
    data class Months(override val number: String) : CounterNumber(number)
    data class Days(override val number: String) : CounterNumber(number)
    data class Hours(override val number: String) : CounterNumber(number)
    data class Minutes(override val number: String) : CounterNumber(number)
    data class Seconds(override val number: String) : CounterNumber(number)
    data class Years(override val number: String) : CounterNumber(number)

    /**
     * It has no members, but it lets code declare extensions on CounterNumber.Companion.
     */
    companion object
}
