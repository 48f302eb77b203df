/*
 * Concrete Room database behind DatabaseBibleFav, backed by the single table fav_table_bible.
 * createOpenHelper wraps a delegate in RoomOpenHelper. For a new file the delegate creates the
 * table and records the schema hash. On each open it checks the table's shape, stores the handle,
 * starts invalidation tracking and calls each callback's onOpen. The DAO is made once on first
 * request and then shared, and clearAllTables empties the table inside a transaction.
 */
package com.quamenex.ldshymns.favorites;

import android.content.Context;

import app.brinetix.core.favorites.BibleFavoriteDao;
import app.brinetix.core.favorites.BibleFavoriteDaoImpl;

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

public final class DatabaseBibleFav_Impl extends DatabaseBibleFav {
  public volatile BibleFavoriteDao _bibleFavoriteDao;

  /**
   * Builds the low-level helper in three parts: the delegate carries schema version 1 and the
   * table logic, RoomOpenHelper adds the hash check, and the configuration's own factory creates
   * the helper from the context, the file name and that callback.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash passed after the callback is the same value createAllTables writes into room_master_table.
    // Keep the two in step whenever the schema changes.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets this run even when the table was never created.
        _db.execSQL("DROP TABLE IF EXISTS `fav_table_bible`");
        List<? extends RoomDatabase.Callback> _callbacks = DatabaseBibleFav_Impl.this.mCallbacks;
        if (_callbacks != null) {
          // the callbacks do nothing on drop, only their presence is checked
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            DatabaseBibleFav_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        List<? extends RoomDatabase.Callback> _callbacks = DatabaseBibleFav_Impl.this.mCallbacks;
        if (_callbacks != null) {
          // the callbacks do nothing on create, only their presence is checked
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            DatabaseBibleFav_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before internalInitInvalidationTracker and the callbacks run, so all of them can reach it.
        DatabaseBibleFav_Impl.this.mDatabase = _db;
        // Prepares change tracking on this connection, so observers are notified of later writes
        // to fav_table_bible.
        DatabaseBibleFav_Impl.this.internalInitInvalidationTracker(_db);
        List<? extends RoomDatabase.Callback> _callbacks = DatabaseBibleFav_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Unlike dropAllTables and onCreate, this passes the open database to every registered callback.
            DatabaseBibleFav_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // With AUTOINCREMENT, _id values are never reused: if the highest id ever given was 7, the
        // next row gets 8, even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fav_table_bible` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `chapterNum` INTEGER NOT NULL, `verseNum` INTEGER NOT NULL, `verseText` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps a single row, so INSERT OR REPLACE overwrites the stored hash instead
        // of adding another row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1c66315aba618b537cd9fd1063223df')");
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migration steps are applied; onPostMigrate does nothing after them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of the table, reads the real one from the file and compares
        // the two. The first four arguments of each Column give the name, the SQL type, whether it
        // is NOT NULL and its primary-key position.
        final HashMap<String, TableInfo.Column> _columnsFavTableBible = new HashMap<>(6);
        // _id is the only column given 1 in the fourth argument, which matches its PRIMARY KEY in
        // createAllTables.
        _columnsFavTableBible.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsFavTableBible.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
        _columnsFavTableBible.put("bookName", new TableInfo.Column("bookName", "TEXT", true, 0, null, 1));
        _columnsFavTableBible.put("chapterNum", new TableInfo.Column("chapterNum", "INTEGER", true, 0, null, 1));
        _columnsFavTableBible.put("verseNum", new TableInfo.Column("verseNum", "INTEGER", true, 0, null, 1));
        _columnsFavTableBible.put("verseText", new TableInfo.Column("verseText", "TEXT", true, 0, null, 1));
        // Both sets are empty, so the table is expected to have no foreign keys or indices; adding
        // either to the file fails the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavTableBible = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesFavTableBible = new HashSet<>(0);
        final TableInfo _infoFavTableBible = new TableInfo("fav_table_bible", _columnsFavTableBible, _foreignKeysFavTableBible, _indicesFavTableBible);
        final TableInfo _existingFavTableBible = TableInfo.read(_db, "fav_table_bible");
        // Any difference fails the check. For example, if the file's bookName column allowed NULL,
        // the expected NOT NULL flag would not match, and the message would list both shapes.
        if (! _infoFavTableBible.equals(_existingFavTableBible)) {
          return new RoomOpenHelper.ValidationResult(false, "fav_table_bible(com.quamenex.ldshymns.favorites.FavModelBible).\n"
                  + " Expected:\n" + _infoFavTableBible + "\n"
                  + " Found:\n" + _existingFavTableBible);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d1c66315aba618b537cd9fd1063223df", "4913180d561f8b42a20133996955ac9a");
    final Context _context = configuration.context;
    // Room passes the name given to its builder; a null name would make the helper open an
    // in-memory database.
    final String _name = configuration.name;
    // Checked before the helper configuration is built, so a missing context fails here with a
    // clear message.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // Maps the DAO to an empty list, because it needs no type converters.
    _typeConvertersMap.put(BibleFavoriteDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    // Only fav_table_bible is tracked, with no shadow tables or views, so only writes there wake
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fav_table_bible");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread. The transaction makes the delete all or nothing, and
    // endTransaction in finally rolls it back if the delete throws.
    super.assertNotMainThread();
    super.beginTransaction();
    try {
      // The delete removes the rows but keeps the AUTOINCREMENT counter, so ids keep rising after
      // a clear.
      getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `fav_table_bible`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public BibleFavoriteDao bibleFavoriteDao() {
    // Double-checked locking: the volatile read skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads that both saw null from creating two DAOs.
    if (_bibleFavoriteDao != null) {
      return _bibleFavoriteDao;
    } else {
      synchronized(this) {
        if(_bibleFavoriteDao == null) {
          _bibleFavoriteDao = new BibleFavoriteDaoImpl(this);
        }
        return _bibleFavoriteDao;
      }
    }
  }
}
