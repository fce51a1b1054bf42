/*
 * Declares a Room database of nine entity tables at schema version 4 and gives one abstract DAO
 * accessor per table, which Room implements. Upgrades from older installs run as declared
 * auto-migrations, one version step at a time. Column conversions go through ColorTable.
 */
package com.belnolia.beanstalkhps.data.db

import app.data.db.AppFlagDao
import app.data.db.AppLongDao
import app.data.db.AppStringDao
import app.data.db.BlockedAppDao
import app.data.db.CookieDao
import app.data.db.AllaRixDao
import app.data.db.RecordedEventDao
import app.data.db.SupportedBrowserDao
import app.data.db.VpnDisallowedAppDao

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.belnolia.beanstalkhps.data.db.model.BlockedAppEntity
import com.belnolia.beanstalkhps.data.db.model.BooleanEntity
import com.belnolia.beanstalkhps.data.db.model.CookieEntity
import com.belnolia.beanstalkhps.data.db.model.AllaRixEntity
import com.belnolia.beanstalkhps.data.db.model.LongEntity
import com.belnolia.beanstalkhps.data.db.model.RecordedEventEntity
import com.belnolia.beanstalkhps.data.db.model.StringEntity
import com.belnolia.beanstalkhps.data.db.model.SupportedBrowserEntity
import com.belnolia.beanstalkhps.data.db.model.VpnDisallowedAppEntity

import converters.ColorTable

@Database(
    entities = [
        StringEntity::class, BooleanEntity::class, LongEntity::class,
        BlockedAppEntity::class,
        SupportedBrowserEntity::class,
        VpnDisallowedAppEntity::class,
        CookieEntity::class,
        AllaRixEntity::class,
        RecordedEventEntity::class,
    ],
    version = 4,
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4),
    ],
    exportSchema = true,
)
/**
 * The converters apply database-wide, to every entity and DAO listed here.
 */
@TypeConverters(ColorTable::class)
abstract class BelnoliaDatabase : RoomDatabase() {
    /**
     * Each accessor returns the generated DAO for its table. Callers should take DAOs from one
     * database instance.
     */
    abstract fun stringDao(): AppStringDao
    abstract fun booleanDao(): AppFlagDao
    abstract fun longDao(): AppLongDao

    abstract fun blockedAppDao(): BlockedAppDao
    abstract fun supportedBrowserDao(): SupportedBrowserDao
    abstract fun vpnDisallowedAppDao(): VpnDisallowedAppDao
    abstract fun cookieDao(): CookieDao
    abstract fun allaRixDao(): AllaRixDao
    abstract fun recordedEventDao(): RecordedEventDao
}
