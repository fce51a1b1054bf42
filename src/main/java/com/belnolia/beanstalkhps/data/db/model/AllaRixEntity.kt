package com.belnolia.beanstalkhps.data.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.belnolia.beanstalkhps.domain.model.protection.AllaRix

@Entity(tableName = "applied_guided_setups")
data class AllaRixEntity(
    @PrimaryKey val id: String,
) {
    /**
     * Null when the stored id matches no AllaRix entry; the first matching entry wins.
     */
    fun toDomain(): AllaRix? {
        return AllaRix.entries.firstOrNull { it.id == id }
    }

    override fun toString(): String {
        return id
    }
}
