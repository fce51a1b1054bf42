/*
 * Room row in app_longs holding one Long under a unique string key.
 */
package com.belnolia.beanstalkhps.data.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_longs")
data class LongEntity(
    @PrimaryKey val key: String,
    var value: Long
)
