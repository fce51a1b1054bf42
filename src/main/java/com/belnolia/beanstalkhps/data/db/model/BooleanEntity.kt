/*
 * Stores one boolean flag per key. The value is mutable, and the key is fixed.
 */
package com.belnolia.beanstalkhps.data.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_flags")
data class BooleanEntity(
    @PrimaryKey val key: String,
    var value: Boolean,
)
