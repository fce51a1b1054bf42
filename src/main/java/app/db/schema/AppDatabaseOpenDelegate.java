/*
 * Defines the Room schema of nine app tables for the open helper. It creates or drops those
 * tables, checks an opened file against the expected column layout, and passes lifecycle events on
 * to the callbacks registered on the wrapped database object. The open helper calls
 * createAllTables and onCreate for a new file. When the stored version differs, it calls the
 * pre-migrate hook, runs the migrations and then validates the schema. It calls onOpen once the
 * connection is ready. The wrapped database object is the state every hook shares: it supplies the
 * callback lists and receives the open connection.
 */
package app.db.schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * Database object this delegate serves; each callback-relaying hook reads its callback list
     * from it, and onOpen attaches the new connection to it.
     */
    private final BelnoliaDatabase_Impl appDatabase;
    public AppDatabaseOpenDelegate(BelnoliaDatabase_Impl appDatabase) {
        // Schema version 4 is the value the open helper compares with the version stored in the
        // file when it decides whether to create, migrate or just open.
        super(4);
        this.appDatabase = appDatabase;
    }
    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so a file that already holds some of these tables
        // keeps them instead of failing. The columns here must agree with the matching region in
        // onValidateSchema, or a freshly created file would fail validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_strings` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_flags` (`key` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_longs` (`key` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_apps` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `supported_browsers` (`packageName` TEXT NOT NULL, `matchingMode` TEXT NOT NULL, `handlingMode` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vpn_disallowed_apps` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cookies` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `applied_guided_setups` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // With AUTOINCREMENT, SQLite never reuses a key, even after the highest row is deleted;
        // the schema check sees this column only as an INTEGER primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recorded_events` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL)");
        // Room's bookkeeping table; the identity hash written next lets a later open detect that
        // the file was built from a different schema definition.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b9695fd70e86fe433e3c8c29cac08e0e')");
    }
    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the nine app tables and keeps room_master_table; on a destructive rebuild the
        // open helper runs createAllTables afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `app_strings`");
        _db.execSQL("DROP TABLE IF EXISTS `app_flags`");
        _db.execSQL("DROP TABLE IF EXISTS `app_longs`");
        _db.execSQL("DROP TABLE IF EXISTS `blocked_apps`");
        _db.execSQL("DROP TABLE IF EXISTS `supported_browsers`");
        _db.execSQL("DROP TABLE IF EXISTS `vpn_disallowed_apps`");
        _db.execSQL("DROP TABLE IF EXISTS `cookies`");
        _db.execSQL("DROP TABLE IF EXISTS `applied_guided_setups`");
        _db.execSQL("DROP TABLE IF EXISTS `recorded_events`");
        // Callbacks hear of the destructive migration only after all tables are gone; a null list
        // is treated as no callbacks and the loop is skipped.
        final List<? extends RoomDatabase.Callback> _callbacks = BelnoliaDatabase_Impl.getCallbacks(this.appDatabase);
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.onDestructiveMigration(_db);
            }
        }
    }
    @Override
    public void onCreate(SupportSQLiteDatabase _db) {
        // Runs when the file is first created, after createAllTables, so each callback sees the
        // finished tables on the new connection.
        final List<? extends RoomDatabase.Callback> _callbacks = BelnoliaDatabase_Impl.getCallbackList(this.appDatabase);
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.onCreate(_db);
            }
        }
    }
    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is attached to the database object first, so the invalidation tracker set
        // up next and the onOpen callbacks that follow all work on this same connection.
        BelnoliaDatabase_Impl.setDatabase(this.appDatabase, _db);
        this.appDatabase.internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = BelnoliaDatabase_Impl.getCallbackEntries(this.appDatabase);
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.onOpen(_db);
            }
        }
    }
    @Override
    public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migration statements run; none of the
        // nine tables here is declared as an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
    }
    /**
     * No work is needed after migrations for this schema.
     */
    @Override
    public void onPostMigrate(SupportSQLiteDatabase _db) {
    }
    /**
     * Checks the tables in the order createAllTables creates them and returns at the first whose
     * live layout differs, so later tables go unchecked until earlier ones match. For each table
     * it builds the expected TableInfo from column name, type, not-null flag and primary-key
     * position, with no foreign keys or indices. It reads the real layout with TableInfo.read and
     * compares the two. A failure message shows both layouts under Expected and Found; success
     * carries a null message.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // region AppStrings
        {
            // The capacity of 2 matches the two columns and is only a sizing hint. In each column
            // entry the number is the primary-key position: 1 marks the single key column and 0 a
            // plain column. Every column is not-null with no default.
            final HashMap<String, TableInfo.Column> _columnsAppStrings = new HashMap<>(2);
            _columnsAppStrings.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAppStrings.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysAppStrings = new HashSet<>(0);
            final HashSet<TableInfo.Index> _indicesAppStrings = new HashSet<>(0);
            final TableInfo _infoAppStrings = new TableInfo("app_strings", _columnsAppStrings, _foreignKeysAppStrings, _indicesAppStrings);
            final TableInfo _existingAppStrings = TableInfo.read(_db, "app_strings");
            // Example: if a file's app_strings.value column were INTEGER, the table read back
            // would differ, equals would fail and the result would name app_strings with both
            // layouts, leaving the remaining tables unchecked.
            if (!_infoAppStrings.equals(_existingAppStrings)) {
                return new RoomOpenHelper.ValidationResult(false, "app_strings(com.belnolia.beanstalkhps.data.db.model.StringEntity).\n"
                        + " Expected:\n" + _infoAppStrings + "\n"
                        + " Found:\n" + _existingAppStrings);
            }
        }
        // endregion
        // region AppFlags
        {
            final HashMap<String, TableInfo.Column> _columnsAppFlags = new HashMap<>(2);
            // Differs from app_strings only in its INTEGER value column, mirroring the app_flags
            // statement in createAllTables.
            _columnsAppFlags.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAppFlags.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysAppFlags = new HashSet<>(0);
            final HashSet<TableInfo.Index> _indicesAppFlags = new HashSet<>(0);
            final TableInfo _infoAppFlags = new TableInfo("app_flags", _columnsAppFlags, _foreignKeysAppFlags, _indicesAppFlags);
            final TableInfo _existingAppFlags = TableInfo.read(_db, "app_flags");
            if (!_infoAppFlags.equals(_existingAppFlags)) {
                return new RoomOpenHelper.ValidationResult(false, "app_flags(com.belnolia.beanstalkhps.data.db.model.BooleanEntity).\n"
                        + " Expected:\n" + _infoAppFlags + "\n"
                        + " Found:\n" + _existingAppFlags);
            }
        }
        // endregion
        // region AppLongs
        {
            final HashMap<String, TableInfo.Column> _columnsAppLongs = new HashMap<>(2);
            // Same layout as app_flags; only the table name passed to TableInfo.read tells the two
            // checks apart.
            _columnsAppLongs.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAppLongs.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysAppLongs = new HashSet<>(0);
            final HashSet<TableInfo.Index> _indicesAppLongs = new HashSet<>(0);
            final TableInfo _infoAppLongs = new TableInfo("app_longs", _columnsAppLongs, _foreignKeysAppLongs, _indicesAppLongs);
            final TableInfo _existingAppLongs = TableInfo.read(_db, "app_longs");
            if (!_infoAppLongs.equals(_existingAppLongs)) {
                return new RoomOpenHelper.ValidationResult(false, "app_longs(com.belnolia.beanstalkhps.data.db.model.LongEntity).\n"
                        + " Expected:\n" + _infoAppLongs + "\n"
                        + " Found:\n" + _existingAppLongs);
            }
        }
        // endregion
        // region BlockedApps
        {
            final HashMap<String, TableInfo.Column> _columnsBlockedApps = new HashMap<>(1);
            // The package name is both the only column and the primary key, so each package can
            // appear at most once.
            _columnsBlockedApps.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedApps = new HashSet<>(0);
            final HashSet<TableInfo.Index> _indicesBlockedApps = new HashSet<>(0);
            final TableInfo _infoBlockedApps = new TableInfo("blocked_apps", _columnsBlockedApps, _foreignKeysBlockedApps, _indicesBlockedApps);
            final TableInfo _existingBlockedApps = TableInfo.read(_db, "blocked_apps");
            if (!_infoBlockedApps.equals(_existingBlockedApps)) {
                return new RoomOpenHelper.ValidationResult(false, "blocked_apps(com.belnolia.beanstalkhps.data.db.model.BlockedAppEntity).\n"
                        + " Expected:\n" + _infoBlockedApps + "\n"
                        + " Found:\n" + _existingBlockedApps);
            }
        }
        // endregion
        // region SupportedBrowsers
        {
            final HashMap<String, TableInfo.Column> _columnsSupportedBrowsers = new HashMap<>(3);
            // Three not-null TEXT columns keyed on packageName; a supported_browsers table added
            // by the migration class in this package must have exactly this layout to pass.
            _columnsSupportedBrowsers.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsSupportedBrowsers.put("matchingMode", new TableInfo.Column("matchingMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsSupportedBrowsers.put("handlingMode", new TableInfo.Column("handlingMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysSupportedBrowsers = new HashSet<>(0);
            final HashSet<TableInfo.Index> _indicesSupportedBrowsers = new HashSet<>(0);
            final TableInfo _infoSupportedBrowsers = new TableInfo("supported_browsers", _columnsSupportedBrowsers, _foreignKeysSupportedBrowsers, _indicesSupportedBrowsers);
            final TableInfo _existingSupportedBrowsers = TableInfo.read(_db, "supported_browsers");
            if (!_infoSupportedBrowsers.equals(_existingSupportedBrowsers)) {
                return new RoomOpenHelper.ValidationResult(false, "supported_browsers(com.belnolia.beanstalkhps.data.db.model.SupportedBrowserEntity).\n"
                        + " Expected:\n" + _infoSupportedBrowsers + "\n"
                        + " Found:\n" + _existingSupportedBrowsers);
            }
        }
        // endregion
        // region VpnDisallowedApps
        {
            final HashMap<String, TableInfo.Column> _columnsVpnDisallowedApps = new HashMap<>(1);
            // Same single-key layout as blocked_apps, checked separately under its own table name.
            _columnsVpnDisallowedApps.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysVpnDisallowedApps = new HashSet<>(0);
            final HashSet<TableInfo.Index> _indicesVpnDisallowedApps = new HashSet<>(0);
            final TableInfo _infoVpnDisallowedApps = new TableInfo("vpn_disallowed_apps", _columnsVpnDisallowedApps, _foreignKeysVpnDisallowedApps, _indicesVpnDisallowedApps);
            final TableInfo _existingVpnDisallowedApps = TableInfo.read(_db, "vpn_disallowed_apps");
            if (!_infoVpnDisallowedApps.equals(_existingVpnDisallowedApps)) {
                return new RoomOpenHelper.ValidationResult(false, "vpn_disallowed_apps(com.belnolia.beanstalkhps.data.db.model.VpnDisallowedAppEntity).\n"
                        + " Expected:\n" + _infoVpnDisallowedApps + "\n"
                        + " Found:\n" + _existingVpnDisallowedApps);
            }
        }
        // endregion
        // region Cookies
        {
            final HashMap<String, TableInfo.Column> _columnsCookies = new HashMap<>(2);
            // Text key and text value, both not-null, with the key as the sole primary-key column.
            _columnsCookies.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsCookies.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysCookies = new HashSet<>(0);
            final HashSet<TableInfo.Index> _indicesCookies = new HashSet<>(0);
            final TableInfo _infoCookies = new TableInfo("cookies", _columnsCookies, _foreignKeysCookies, _indicesCookies);
            final TableInfo _existingCookies = TableInfo.read(_db, "cookies");
            if (!_infoCookies.equals(_existingCookies)) {
                return new RoomOpenHelper.ValidationResult(false, "cookies(com.belnolia.beanstalkhps.data.db.model.CookieEntity).\n"
                        + " Expected:\n" + _infoCookies + "\n"
                        + " Found:\n" + _existingCookies);
            }
        }
        // endregion
        // region AllaRix
        {
            final HashMap<String, TableInfo.Column> _columnsAllaRix = new HashMap<>(1);
            // applied_guided_setups holds only a TEXT id key, so a row records just that an id is
            // present.
            _columnsAllaRix.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysAllaRix = new HashSet<>(0);
            final HashSet<TableInfo.Index> _indicesAllaRix = new HashSet<>(0);
            final TableInfo _infoAllaRix = new TableInfo("applied_guided_setups", _columnsAllaRix, _foreignKeysAllaRix, _indicesAllaRix);
            final TableInfo _existingAllaRix = TableInfo.read(_db, "applied_guided_setups");
            if (!_infoAllaRix.equals(_existingAllaRix)) {
                return new RoomOpenHelper.ValidationResult(false, "applied_guided_setups(com.belnolia.beanstalkhps.data.db.model.AllaRixEntity).\n"
                        + " Expected:\n" + _infoAllaRix + "\n"
                        + " Found:\n" + _existingAllaRix);
            }
        }
        // endregion
        // region RecordedEvents
        {
            final HashMap<String, TableInfo.Column> _columnsRecordedEvents = new HashMap<>(2);
            // key is checked as an INTEGER primary key at position 1; the AUTOINCREMENT clause
            // from createAllTables is not part of this comparison.
            _columnsRecordedEvents.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsRecordedEvents.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysRecordedEvents = new HashSet<>(0);
            final HashSet<TableInfo.Index> _indicesRecordedEvents = new HashSet<>(0);
            final TableInfo _infoRecordedEvents = new TableInfo("recorded_events", _columnsRecordedEvents, _foreignKeysRecordedEvents, _indicesRecordedEvents);
            final TableInfo _existingRecordedEvents = TableInfo.read(_db, "recorded_events");
            if (!_infoRecordedEvents.equals(_existingRecordedEvents)) {
                return new RoomOpenHelper.ValidationResult(false, "recorded_events(com.belnolia.beanstalkhps.data.db.model.RecordedEventEntity).\n"
                        + " Expected:\n" + _infoRecordedEvents + "\n"
                        + " Found:\n" + _existingRecordedEvents);
            }
        }
        // endregion
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
