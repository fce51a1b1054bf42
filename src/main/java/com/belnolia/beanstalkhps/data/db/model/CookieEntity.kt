/*
 * Stores one row per cookie key in the cookies table. The toString override prints both the key
 * and the full value.
 */
package com.belnolia.beanstalkhps.data.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cookies")
data class CookieEntity(
    @PrimaryKey val key: String,
    val value: String,
) {
    override fun toString(): String {
        return "CookieEntity(key=$key, value=$value)"
    }
}
