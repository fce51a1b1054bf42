/*
 * Room row in app_strings holding one string under a unique key.
 */
package com.belnolia.beanstalkhps.data.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_strings")
data class StringEntity(
    @PrimaryKey val key: String,
    var value: String
)
