/*
 * Builds the search history database for Room: it creates the one table, checks an existing file
 * against the expected columns on opening, tracks changes to search_table and hands out a single
 * SearchDaoImpl. createOpenHelper wires these callbacks into SupportSQLiteOpenHelper, and Room
 * calls them while opening the file.
 */
package com.quamenex.ldshymns.search;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.search.SearchDao;
import app.search.SearchDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete Room database of search_table, in the form of DatabaseHistory_Impl.
 */
public final class DatabaseSearch_Impl extends DatabaseSearch {
    public volatile SearchDao _searchDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; a file of another version needs a migration or a destructive rebuild.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `search_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchText` TEXT, `searchDate` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same one given to RoomOpenHelper below; when an
                // existing file holds a different one, Room refuses to open it.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '35a7bbd6e76d6f4f2ac207f0c9a76d6d')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `search_table`");
                // After the table is dropped, each callback hears of the destructive migration, in
                // the order registered.
                List<? extends RoomDatabase.Callback> _callbacks = DatabaseSearch_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                List<? extends RoomDatabase.Callback> _callbacks = DatabaseSearch_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database and invalidation tracker are set before the callbacks run, so a
                // callback's queries meet a ready database.
                DatabaseSearch_Impl.this.mDatabase = _db;
                DatabaseSearch_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> _callbacks = DatabaseSearch_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS sync triggers; this schema has no FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsSearchTable = new HashMap<String, TableInfo.Column>(3);
                // The Column arguments are name, type, not-null, primary key position, default and
                // origin; only _id is not null, and it alone is the key.
                _columnsSearchTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsSearchTable.put("searchText", new TableInfo.Column("searchText", "TEXT", false, 0, null, 1));
                _columnsSearchTable.put("searchDate", new TableInfo.Column("searchDate", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchTable = new TableInfo("search_table", _columnsSearchTable, _foreignKeysSearchTable, _indicesSearchTable);
                final TableInfo _existingSearchTable = TableInfo.read(_db, "search_table");
                // Any difference from the expected table, such as searchDate read back as TEXT,
                // makes the result invalid, and Room then stops opening with this message.
                if (!_infoSearchTable.equals(_existingSearchTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_table(app.search.SearchHistory).\n"
                            + " Expected:\n" + _infoSearchTable + "\n"
                            + " Found:\n" + _existingSearchTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "35a7bbd6e76d6f4f2ac207f0c9a76d6d");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A null name, unlike a null context, is allowed and gives an in-memory database.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only search_table is watched, with no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_table");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // SearchDao needs no type converters.
        _typeConvertersMap.put(SearchDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `search_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends and writes the WAL into the main
            // file; VACUUM runs only outside any enclosing transaction, where SQLite permits it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SearchDao searchDao() {
        // Double-checked locking: the volatile read skips the lock once the DAO exists, and the
        // second check inside the lock keeps two threads from both making one.
        if (_searchDao != null) {
            return _searchDao;
        } else {
            synchronized(this) {
                if(_searchDao == null) {
                    _searchDao = new SearchDaoImpl(this);
                }
                return _searchDao;
            }
        }
    }
}
