package com.belnolia.beanstalkhps.data.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.belnolia.beanstalkhps.domain.model.protection.VpnDisallowedApp

/**
 * The package name is the primary key, so the table holds at most one row per package and no other
 * column identifies an app.
 */
@Entity(tableName = "vpn_disallowed_apps")
data class VpnDisallowedAppEntity(
    @PrimaryKey
    val packageName: String,
) {

    /**
     * Copies the single column back into the domain model unchanged.
     */
    fun toDomain() = VpnDisallowedApp(
        packageName = packageName,
    )

    companion object {

        fun fromDomain(vpnDisallowedApp: VpnDisallowedApp) =
            VpnDisallowedAppEntity(
                packageName = vpnDisallowedApp.packageName,
            )
    }
}
