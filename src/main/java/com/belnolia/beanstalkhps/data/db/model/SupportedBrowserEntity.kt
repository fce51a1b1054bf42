package com.belnolia.beanstalkhps.data.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.belnolia.beanstalkhps.domain.model.protection.SupportedBrowser

/**
 * One row per package name; Room needs a type converter to store the two sealed mode columns.
 */
@Entity(tableName = "supported_browsers")
data class SupportedBrowserEntity(
    @PrimaryKey val packageName: String,
    val matchingMode: MatchingMode,
    val handlingMode: HandlingMode
) {
    companion object {
        fun fromDomain(supportedBrowser: SupportedBrowser): SupportedBrowserEntity =
            SupportedBrowserEntity(
                supportedBrowser.packageName,
                MatchingMode.fromDomain(supportedBrowser.matchingMode),
                HandlingMode.fromDomain(supportedBrowser.handlingMode)
            )
    }

    fun toDomain(): SupportedBrowser =
        SupportedBrowser(packageName, matchingMode.toDomain(), handlingMode.toDomain())
}
