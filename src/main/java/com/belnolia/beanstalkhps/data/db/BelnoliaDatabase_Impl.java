package com.belnolia.beanstalkhps.data.db;

import converter.ValueConverter;

import app.data.db.AppLogger;
import app.data.db.AppStringDao;
import app.data.db.BlockedAppDao;
import dao.ConvertingInsertAdapter;
import app.data.db.DeviceLicenseCoordinator;
import dao.EntityInsertAdapter;
import app.data.db.AllaRixDao;
import app.data.db.LongDaoHolder;
import app.data.db.SessionRepository;
import app.data.db.ShapeStyler;
import dao.SharedStatement;
import app.data.db.SvgHelper;

import schema.SchemaDelegate;
import app.db.schema.TableCreationMigration;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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
  // Written only under the lock in its accessor. Volatile lets the unlocked first check see the
  // reference only once the DAO is fully assigned.
  public volatile AppStringDao _appStringDao;

  public volatile SvgHelper _appFlagDao;

  public volatile SessionRepository _appLongDao;

  public volatile BlockedAppDao _blockedAppDao;

  public volatile LongDaoHolder _supportedBrowserDao;

  public volatile AppLogger _vpnDisallowedAppDao;

  public volatile DeviceLicenseCoordinator _cookieDao;

  public volatile AllaRixDao _allaRixDao;

  public volatile ShapeStyler _recordedEventDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The two strings are kept as given. RoomOpenHelper checks them against the identity stored in
    // the database file on open, so they must not be edited by hand.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new SchemaDelegate(this), "b9695fd70e86fe433e3c8c29cac08e0e", "1a1876e47b7f24529bf0705fe62be642");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty. Only the nine named tables
    // are tracked for change notifications.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This table list has to stay in step with the tables emptied in clearAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_strings","app_flags","app_longs","blocked_apps","supported_browsers","vpn_disallowed_apps","cookies","applied_guided_setups","recorded_events");
  }

  @Override
  public void clearAllTables() {
    // This does blocking disk work, so calling it from the main thread is rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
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
      // Runs even when a delete throws, so the transaction is always closed and a failed clear
      // rolls back.
      super.endTransaction();
      // Moves the write-ahead log into the main file before compacting, so the VACUUM can actually
      // shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list, so none of them needs a type converter supplied to the
    // database.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SessionRepository.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DeviceLicenseCoordinator.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LongDaoHolder.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BlockedAppDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AppStringDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AllaRixDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ShapeStyler.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SvgHelper.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AppLogger.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Stays empty because none of the automatic migrations takes a spec.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Each migration moves the schema up one version. A database at version 1 runs 1→2, 2→3 and
    // 3→4 in that order to reach 4.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new TableCreationMigration(1, 2, 0));
    _autoMigrations.add(new TableCreationMigration(2, 3, 1));
    _autoMigrations.add(new TableCreationMigration(3, 4, 2));
    return _autoMigrations;
  }

  @Override
  public AppStringDao stringDao() {
    if (_appStringDao != null) {
      return _appStringDao;
    } else {
      synchronized(this) {
        if(_appStringDao == null) {
          final AppStringDao _dao = new AppStringDao();
          _dao.database = this;
          _dao.insertionAdapter = new EntityInsertAdapter(this, 0);
          _dao.statement = new SharedStatement(this, 0);
          _appStringDao = _dao;
        }
        return _appStringDao;
      }
    }
  }

  @Override
  public SvgHelper booleanDao() {
    if (_appFlagDao != null) {
      return _appFlagDao;
    } else {
      synchronized(this) {
        if(_appFlagDao == null) {
          final SvgHelper _dao = new SvgHelper(0);
          _dao.database = this;
          _dao.insertionAdapter = new EntityInsertAdapter(this, 1);
          _dao.statement = new SharedStatement(this, 1);
          _appFlagDao = _dao;
        }
        return _appFlagDao;
      }
    }
  }

  @Override
  public SessionRepository longDao() {
    if (_appLongDao != null) {
      return _appLongDao;
    } else {
      synchronized(this) {
        if(_appLongDao == null) {
          // This DAO receives the database through its constructor instead of through assigned
          // fields.
          _appLongDao = new SessionRepository(this);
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
          final BlockedAppDao _dao = new BlockedAppDao();
          _dao.database = this;
          _dao.insertionAdapter = new EntityInsertAdapter(this, 3);
          // The statement is created but not kept
          new SharedStatement(this, 4);
          _blockedAppDao = _dao;
        }
        return _blockedAppDao;
      }
    }
  }

  @Override
  public LongDaoHolder supportedBrowserDao() {
    if (_supportedBrowserDao != null) {
      return _supportedBrowserDao;
    } else {
      synchronized(this) {
        if(_supportedBrowserDao == null) {
          _supportedBrowserDao = new LongDaoHolder(this);
        }
        return _supportedBrowserDao;
      }
    }
  }

  @Override
  public AppLogger vpnDisallowedAppDao() {
    if (_vpnDisallowedAppDao != null) {
      return _vpnDisallowedAppDao;
    } else {
      synchronized(this) {
        if(_vpnDisallowedAppDao == null) {
          final AppLogger _dao = new AppLogger();
          _dao.database = this;
          _dao.insertionAdapter = new EntityInsertAdapter(this, 5);
          _dao.statement = new SharedStatement(this, 7);
          _vpnDisallowedAppDao = _dao;
        }
        return _vpnDisallowedAppDao;
      }
    }
  }

  @Override
  public DeviceLicenseCoordinator cookieDao() {
    if (_cookieDao != null) {
      return _cookieDao;
    } else {
      synchronized(this) {
        if(_cookieDao == null) {
          final DeviceLicenseCoordinator _dao = new DeviceLicenseCoordinator();
          _dao.database = this;
          _dao.insertionAdapter = new EntityInsertAdapter(this, 6);
          // The statements are created but not kept
          new SharedStatement(this, 8);
          new SharedStatement(this, 9);
          _cookieDao = _dao;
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
          final AllaRixDao _dao = new AllaRixDao();
          _dao.converter = new ValueConverter(3);
          _dao.database = this;
          // This insert adapter is handed the DAO itself, whose converter has already been set, as
          // well as the database.
          _dao.insertionAdapter = new ConvertingInsertAdapter(_dao, this);
          _dao.statement = new SharedStatement(this, 10);
          _allaRixDao = _dao;
        }
        return _allaRixDao;
      }
    }
  }

  @Override
  public ShapeStyler recordedEventDao() {
    if (_recordedEventDao != null) {
      return _recordedEventDao;
    } else {
      synchronized(this) {
        if(_recordedEventDao == null) {
          final ShapeStyler _dao = new ShapeStyler();
          _dao.database = this;
          _dao.insertionAdapter = new EntityInsertAdapter(this, 7);
          _dao.statement = new SharedStatement(this, 11);
          _recordedEventDao = _dao;
        }
        return _recordedEventDao;
      }
    }
  }
}
