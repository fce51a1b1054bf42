/*
 * Holds one recorded event: its time, type, optional package and class names, and texts.
 */
package com.belnolia.beanstalkhps.data.troubleshooting.model

data class RecordedEvent(
    val timestamp: Long,
    val event: RecordedEventType,
    val packageName: CharSequence?,
    val className: CharSequence?,
    val text: List<CharSequence>
)
