/*
 * Concrete database for the blocked-app list: one BlockedApp table holding a nullable BLOB hash
 * and an auto-increment id, indexed on the hash. Method a builds an open callback that creates,
 * drops and checks that schema, then wraps it with configuration.b and configuration.c into the
 * value passed to configuration.a.a, whose result is returned. c empties the table in a
 * transaction-style try/finally. blockedAppDao lazily builds a single BlockedAppDao_Impl shared by
 * all callers.
 */
package com.belnolia.beanstalkhps.gambanapp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that an instance published inside the synchronized block is seen by threads that
   * read it without the lock.
   */
  private volatile BlockedAppDao _blockedAppDao;

  @Override
  protected b.q.a.c_2 a(b.p.a_2 configuration) {
    final b.p.h_2 _openCallback = new b.p.h_2(configuration, new b.p.h_2.a_2(1) {
      @Override
      public void a(b.q.a.b_2 _db) {
        // HashedAppId has no NOT NULL, so a row may store a null hash; the id is filled in by
        // AUTOINCREMENT.
        _db.b("CREATE TABLE IF NOT EXISTS `BlockedApp` (`HashedAppId` BLOB, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.b("CREATE  INDEX `index_BlockedApp_HashedAppId` ON `BlockedApp` (`HashedAppId`)");
        _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity string is the same one passed as the first string at the end of the
        // callback constructor; the two must be kept equal.
        _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c70bd8d4a75537271110fac55870a41a\")");
      }

      @Override
      public void b(b.q.a.b_2 _db) {
        _db.b("DROP TABLE IF EXISTS `BlockedApp`");
      }

      @Override
      protected void c(b.q.a.b_2 _db) {
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(b.q.a.b_2 _db) {
        // The opened handle is stored in field a before a(_db) and the entries of g run, so they
        // already see it.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.a(_db);
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void e(b.q.a.b_2 _db) {
        // The expected layout repeats the column names, types and index of the CREATE statements
        // above; changing one without the other makes the comparison below fail.
        final HashMap<String, b.p.l.a_2.a_3> _columnsBlockedApp = new HashMap<String, b.p.l.a_2.a_3>(2);
        _columnsBlockedApp.put("HashedAppId", new b.p.l.a_2.a_3("HashedAppId", "BLOB", false, 0));
        _columnsBlockedApp.put("id", new b.p.l.a_2.a_3("id", "INTEGER", true, 1));
        final HashSet<b.p.l.a_2.b_2> _foreignKeysBlockedApp = new HashSet<b.p.l.a_2.b_2>(0);
        final HashSet<b.p.l.a_2.d_2> _indicesBlockedApp = new HashSet<b.p.l.a_2.d_2>(1);
        _indicesBlockedApp.add(new b.p.l.a_2.d_2("index_BlockedApp_HashedAppId", false, Arrays.asList("HashedAppId")));
        final b.p.l.a_2 _infoBlockedApp = new b.p.l.a_2("BlockedApp", _columnsBlockedApp, _foreignKeysBlockedApp, _indicesBlockedApp);
        final b.p.l.a_2 _existingBlockedApp = b.p.l.a_2.a(_db, "BlockedApp");
        // The layout read back from the database must equal the expected one, or opening stops
        // with an IllegalStateException that prints both for comparison.
        if (! _infoBlockedApp.equals(_existingBlockedApp)) {
          throw new IllegalStateException("Migration didn't properly handle BlockedApp(com.belnolia.beanstalkhps.gambanapp.BlockedApp).\n"
                  + " Expected:\n" + _infoBlockedApp + "\n"
                  + " Found:\n" + _existingBlockedApp);
        }
      }
    }, "c70bd8d4a75537271110fac55870a41a", "8b7930ba635b4f8492c68f771bb10735");
    final b.q.a.c_2.b_2.a_2 _sqliteConfigBuilder = b.q.a.c_2.b_2.a(configuration.b);
    _sqliteConfigBuilder.a(configuration.c);
    _sqliteConfigBuilder.a(_openCallback);
    final b.q.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final b.q.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected b.p.d_2 d() {
    // The table name given here must match the table created in the open callback.
    return new b.p.d_2(this, "BlockedApp");
  }

  @Override
  public void c() {
    // The DELETE runs between b() and k(), and e() in the finally block runs even when the DELETE
    // throws.
    super.a();
    final b.q.a.b_2 _db = super.g().a();
    try {
      super.b();
      _db.b("DELETE FROM `BlockedApp`");
      super.k();
    } finally {
      super.e();
      _db.d("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.A()) {
        _db.b("VACUUM");
      }
    }
  }

  @Override
  public BlockedAppDao blockedAppDao() {
    // Double-checked locking: the fast path skips the lock once the field is set, and the second
    // null check inside the lock keeps two racing threads from each creating an instance.
    if (_blockedAppDao != null) {
      return _blockedAppDao;
    } else {
      synchronized(this) {
        if(_blockedAppDao == null) {
          _blockedAppDao = new BlockedAppDao_Impl(this);
        }
        return _blockedAppDao;
      }
    }
  }
}
