/*
 * Concrete Room database behind FavouriteDatabase, storing favourites in the single table
 * fav_table. createOpenHelper wraps a delegate in RoomOpenHelper. For a new file the delegate
 * creates fav_table and records the schema hash. On open it checks the table's shape, stores the
 * handle, starts invalidation tracking and calls each callback's onOpen. Writes to fav_table
 * notify observers through the tracker, the DAO is made once and shared, and clearAllTables
 * empties the table in a transaction.
 */
package com.quamenex.ldshymns.favorites;

import android.content.Context;

import app.ui.util.favorites.FavoriteDao;
import app.ui.util.favorites.FavoriteDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class FavouriteDatabase_Impl extends FavouriteDatabase {
  public volatile FavoriteDao _favoriteDao;

  /**
   * The delegate carries schema version 1. The helper itself comes from the configuration's
   * factory, which is given the context, the file name and the RoomOpenHelper as its callback.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash passed after the callback equals the value createAllTables writes into room_master_table.
    // Change both together with the schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only fav_table, so all saved brinetix and their notes are lost when this runs.
        _db.execSQL("DROP TABLE IF EXISTS `fav_table`");
        List<? extends RoomDatabase.Callback> _callbacks = FavouriteDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          // the callbacks do nothing on drop, only their presence is checked
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            FavouriteDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        List<? extends RoomDatabase.Callback> _callbacks = FavouriteDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          // the callbacks do nothing on create, only their presence is checked
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            FavouriteDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before internalInitInvalidationTracker and the callbacks run, so they can use it.
        FavouriteDatabase_Impl.this.mDatabase = _db;
        // Sets up change tracking on this connection before any callback runs, so observers see
        // later writes to fav_table.
        FavouriteDatabase_Impl.this.internalInitInvalidationTracker(_db);
        List<? extends RoomDatabase.Callback> _callbacks = FavouriteDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            FavouriteDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // A favourite saved without a note stores NULL there. Every other column rejects NULL, and
        // _id is assigned automatically when it is left out.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fav_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hymnNumber` TEXT NOT NULL, `hymnType` TEXT NOT NULL, `hymnTitle` TEXT NOT NULL, `subLyrics` TEXT NOT NULL, `note` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // One fixed row: INSERT OR REPLACE rewrites the hash in that row on each create instead of
        // adding rows.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ccd3e74fb3b6bc6fd8c2737358895291')");
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Called before migrations run; onPostMigrate above does nothing after them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected table, reads the real one with TableInfo.read and compares them.
        // Each Column gives the name, the SQL type, the NOT NULL flag and the primary-key position
        // first.
        final HashMap<String, TableInfo.Column> _columnsFavTable = new HashMap<>(6);
        _columnsFavTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsFavTable.put("hymnNumber", new TableInfo.Column("hymnNumber", "TEXT", true, 0, null, 1));
        _columnsFavTable.put("hymnType", new TableInfo.Column("hymnType", "TEXT", true, 0, null, 1));
        _columnsFavTable.put("hymnTitle", new TableInfo.Column("hymnTitle", "TEXT", true, 0, null, 1));
        _columnsFavTable.put("subLyrics", new TableInfo.Column("subLyrics", "TEXT", true, 0, null, 1));
        // note is given false here, matching its lack of NOT NULL in createAllTables. Change both together, or
        // the check below fails.
        _columnsFavTable.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected, so an index added to the file alone would make
        // the shapes differ.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavTable = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesFavTable = new HashSet<>(0);
        final TableInfo _infoFavTable = new TableInfo("fav_table", _columnsFavTable, _foreignKeysFavTable, _indicesFavTable);
        final TableInfo _existingFavTable = TableInfo.read(_db, "fav_table");
        // For example, if the file's hymnTitle column allowed NULL, this check fails and the
        // result carries both the expected and the found description.
        if (! _infoFavTable.equals(_existingFavTable)) {
          return new RoomOpenHelper.ValidationResult(false, "fav_table(com.quamenex.ldshymns.favorites.FavModel).\n"
                  + " Expected:\n" + _infoFavTable + "\n"
                  + " Found:\n" + _existingFavTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ccd3e74fb3b6bc6fd8c2737358895291", "a7bf56524ffcbf33691d553011a29e5a");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // Rejected before any helper is built, so no factory ever sees a null context.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // Empty list, because the DAO needs no type converters.
    _typeConvertersMap.put(FavoriteDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    // Only fav_table is observed; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fav_table");
  }

  @Override
  public FavoriteDao favoriteDao() {
    // Double-checked locking: the volatile read avoids the lock once the DAO exists, and the
    // recheck inside the lock keeps two racing threads from each creating a DAO.
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDaoImpl(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread. The delete commits only after setTransactionSuccessful, and
    // endTransaction in finally rolls it back if the delete throws.
    super.assertNotMainThread();
    super.beginTransaction();
    try {
      // AUTOINCREMENT keeps its counter through this delete: if ids 1 to 5 existed, the next
      // favourite saved gets 6.
      getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `fav_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }
}
