/*
 * Room row in recorded_events; a key of 0 lets Room assign an id on insert.
 */
package com.belnolia.beanstalkhps.data.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recorded_events")
data class RecordedEventEntity(
    @PrimaryKey(autoGenerate = true)
    val key: Long = 0,
    val value: String
)
