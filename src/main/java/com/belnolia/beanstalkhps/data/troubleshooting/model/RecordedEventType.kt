/*
 * Lists the four kinds of event a RecordedEvent can carry.
 */
package com.belnolia.beanstalkhps.data.troubleshooting.model

enum class RecordedEventType {
    CLICK,
    LONG_CLICK,
    SELECT,
    SCROLL
}
