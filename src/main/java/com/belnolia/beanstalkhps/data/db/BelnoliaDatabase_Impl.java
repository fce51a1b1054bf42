/*
 * Room database implementation that builds the SQLite open helper, tracks changes to nine tables,
 * wipes them all on request and hands out one lazily created DAO per accessor. createOpenHelper
 * wraps AppDatabaseOpenDelegate in a RoomOpenHelper, and that delegate reaches back into this
 * class through the static accessors at the bottom to read the callbacks, store the opened
 * database and start invalidation tracking. The DAO accessors share one lock, this instance, and
 * each caches its DAO in a volatile field so later calls skip locking. Upgrades follow a chain of
 * three one-step migrations from version 1 up to version 4.
 */
package com.belnolia.beanstalkhps.data.db;

import converters.ColorTable;

import app.data.db.AppFlagDao;
import app.data.db.AppLongDao;
import app.data.db.AppStringDao;
import app.data.db.BlockedAppDao;
import app.data.db.CookieDao;
import app.data.db.AllaRixDao;
import app.data.db.RecordedEventDao;
import app.data.db.SupportedBrowserDao;
import app.data.db.VpnDisallowedAppDao;

import app.db.schema.AppDatabaseOpenDelegate;
import app.db.schema.TableCreationMigration;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BelnoliaDatabase_Impl extends BelnoliaDatabase {
  // Each DAO field stays null until its accessor first runs and then holds that single instance;
  // volatile makes the unlocked read in the accessor see a fully constructed object.
  public volatile AppStringDao _appStringDao;

  public volatile AppFlagDao _appFlagDao;

  public volatile AppLongDao _appLongDao;

  public volatile BlockedAppDao _blockedAppDao;

  public volatile SupportedBrowserDao _supportedBrowserDao;

  public volatile VpnDisallowedAppDao _vpnDisallowedAppDao;

  public volatile CookieDao _cookieDao;

  public volatile AllaRixDao _allaRixDao;

  public volatile RecordedEventDao _recordedEventDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The two strings are the identity hashes that RoomOpenHelper compares with the one stored in
    // the database file when it opens, while schema creation and migration go through the
    // delegate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new AppDatabaseOpenDelegate(this), "b9695fd70e86fe433e3c8c29cac08e0e", "1a1876e47b7f24529bf0705fe62be642");
    // A null config.name makes the factory open an unnamed in-memory database; otherwise it is the
    // file name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has an FTS shadow table and no view is tracked, so observers
    // are notified only for the base tables listed below.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table left out of this list never triggers observers, even when it is written.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_strings","app_flags","app_longs","blocked_apps","supported_browsers","vpn_disallowed_apps","cookies","applied_guided_setups","recorded_events");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries are allowed in the
    // configuration, since the deletes, checkpoint and VACUUM below can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes run in one transaction, so a failure part way rolls them back and leaves
      // every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `app_strings`");
      _db.execSQL("DELETE FROM `app_flags`");
      _db.execSQL("DELETE FROM `app_longs`");
      _db.execSQL("DELETE FROM `blocked_apps`");
      _db.execSQL("DELETE FROM `supported_browsers`");
      _db.execSQL("DELETE FROM `vpn_disallowed_apps`");
      _db.execSQL("DELETE FROM `cookies`");
      _db.execSQL("DELETE FROM `applied_guided_setups`");
      _db.execSQL("DELETE FROM `recorded_events`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded; if setTransactionSuccessful was never reached,
      // the transaction is rolled back here.
      super.endTransaction();
      // A full WAL checkpoint moves the write-ahead log into the main file before VACUUM; the
      // cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller already had an outer one
      // open, endTransaction leaves it open and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list, so none of them requires a converter instance to be
    // supplied when the database is built.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppLongDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CookieDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SupportedBrowserDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BlockedAppDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AppStringDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AllaRixDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecordedEventDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AppFlagDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(VpnDisallowedAppDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, so no AutoMigrationSpec instance has to be registered; the autoMigrationSpecs
    // argument below goes unused.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Each step moves exactly one version, 1 to 2, 2 to 3, 3 to 4, so a database at version 1 runs
    // all three in order to reach version 4.
    _autoMigrations.add(new TableCreationMigration(1, 2, 0));
    _autoMigrations.add(new TableCreationMigration(2, 3, 1));
    _autoMigrations.add(new TableCreationMigration(3, 4, 2));
    return _autoMigrations;
  }

  @Override
  public AppStringDao stringDao() {
    // Fast path without locking once the DAO exists; the second null check inside the lock stops
    // two threads that both saw null from building two instances. The accessors below follow the
    // same pattern.
    if (_appStringDao != null) {
      return _appStringDao;
    } else {
      synchronized(this) {
        if(_appStringDao == null) {
          _appStringDao = new AppStringDao(this);
        }
        return _appStringDao;
      }
    }
  }

  @Override
  public AppFlagDao booleanDao() {
    if (_appFlagDao != null) {
      return _appFlagDao;
    } else {
      synchronized(this) {
        if(_appFlagDao == null) {
          _appFlagDao = new AppFlagDao(this);
        }
        return _appFlagDao;
      }
    }
  }

  @Override
  public AppLongDao longDao() {
    if (_appLongDao != null) {
      return _appLongDao;
    } else {
      synchronized(this) {
        if(_appLongDao == null) {
          _appLongDao = new AppLongDao(this);
        }
        return _appLongDao;
      }
    }
  }

  @Override
  public BlockedAppDao blockedAppDao() {
    if (_blockedAppDao != null) {
      return _blockedAppDao;
    } else {
      synchronized(this) {
        if(_blockedAppDao == null) {
          _blockedAppDao = new BlockedAppDao(this);
        }
        return _blockedAppDao;
      }
    }
  }

  @Override
  public SupportedBrowserDao supportedBrowserDao() {
    // This is the only DAO built with a second constructor argument, a new ColorTable created
    // together with it, so each database instance pairs its browser DAO with its own ColorTable.
    if (_supportedBrowserDao != null) {
      return _supportedBrowserDao;
    } else {
      synchronized(this) {
        if(_supportedBrowserDao == null) {
          // The browser modes are stored as JSON through the database's type converter
          _supportedBrowserDao = new SupportedBrowserDao(this, new ColorTable());
        }
        return _supportedBrowserDao;
      }
    }
  }

  @Override
  public VpnDisallowedAppDao vpnDisallowedAppDao() {
    if (_vpnDisallowedAppDao != null) {
      return _vpnDisallowedAppDao;
    } else {
      synchronized(this) {
        if(_vpnDisallowedAppDao == null) {
          _vpnDisallowedAppDao = new VpnDisallowedAppDao(this);
        }
        return _vpnDisallowedAppDao;
      }
    }
  }

  @Override
  public CookieDao cookieDao() {
    if (_cookieDao != null) {
      return _cookieDao;
    } else {
      synchronized(this) {
        if(_cookieDao == null) {
          _cookieDao = new CookieDao(this);
        }
        return _cookieDao;
      }
    }
  }

  @Override
  public AllaRixDao allaRixDao() {
    if (_allaRixDao != null) {
      return _allaRixDao;
    } else {
      synchronized(this) {
        if(_allaRixDao == null) {
          _allaRixDao = new AllaRixDao(this);
        }
        return _allaRixDao;
      }
    }
  }

  @Override
  public RecordedEventDao recordedEventDao() {
    if (_recordedEventDao != null) {
      return _recordedEventDao;
    } else {
      synchronized(this) {
        if(_recordedEventDao == null) {
          _recordedEventDao = new RecordedEventDao(this);
        }
        return _recordedEventDao;
      }
    }
  }

  // Room's generated open-helper delegate is an inner class that reads these protected members
  // directly; AppDatabaseOpenDelegate lives in another package and reaches them through here.
  public static List<? extends RoomDatabase.Callback> getCallbacks(BelnoliaDatabase_Impl db) {
    return db.mCallbacks;
  }

  // Returns the same mCallbacks list as getCallbacks.
  public static List<? extends RoomDatabase.Callback> getCallbackList(BelnoliaDatabase_Impl db) {
    return db.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCallbackEntries(BelnoliaDatabase_Impl db) {
    return db.mCallbacks;
  }

  // Writes the protected mDatabase field, which the open delegate in another package could not set
  // directly.
  public static void setDatabase(BelnoliaDatabase_Impl db, SupportSQLiteDatabase database) {
    db.mDatabase = database;
  }

  // Redeclared public so the open delegate in another package can start invalidation tracking; the
  // behaviour is the superclass's.
  @Override
  public void internalInitInvalidationTracker(SupportSQLiteDatabase database) {
    super.internalInitInvalidationTracker(database);
  }
}
