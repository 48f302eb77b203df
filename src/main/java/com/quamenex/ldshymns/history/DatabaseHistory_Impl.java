/*
 * Room's concrete implementation of DatabaseHistory. createOpenHelper() wraps a delegate that
 * creates, drops and validates history_table and passes create, open and destructive-migration
 * events on to the registered callbacks. createInvalidationTracker() names history_table as the
 * table to watch, clearAllTables() empties it, and historyDao() builds a single DAO on demand.
 * Room calls createOpenHelper() while the database is being built, and onOpen() later stores the
 * open database on the instance.
 */
package com.quamenex.ldshymns.history;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.history.HistoryDao;
import app.history.HistoryDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database for history_table. The table shape is declared twice, once in the CREATE TABLE
 * statement and once in the validation map in onValidateSchema(), so both have to change together.
 */
public final class DatabaseHistory_Impl extends DatabaseHistory {
    /**
     * volatile because historyDao() reads it outside the lock; the lock then ensures only one
     * HistoryDao_Impl is built.
     */
    public volatile HistoryDao _historyDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash passed with this callback is the same value that createAllTables() writes into
        // room_master_table. Keep the two strings identical.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // _id is filled by AUTOINCREMENT. hymnNumber and date are NOT NULL, and the other
                // three columns accept null, matching the notNull flags in onValidateSchema().
                _db.execSQL("CREATE TABLE IF NOT EXISTS `history_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hymnNumber` TEXT NOT NULL, `hymnType` TEXT, `hymnTitle` TEXT, `subLyrics` TEXT, `date` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single row holding the hash, however
                // often this runs.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '23407c700a723fdf9a367a345698d6d2')");
            }

            // Drops the table first and then notifies each callback of the destructive migration,
            // so callbacks run after the data is gone.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `history_table`");
                List<? extends RoomDatabase.Callback> _callbacks = DatabaseHistory_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs only when the database file is first created, after createAllTables(); here it
            // just forwards to the callbacks.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                List<? extends RoomDatabase.Callback> _callbacks = DatabaseHistory_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored on the instance before internalInitInvalidationTracker() and the callbacks run.
                DatabaseHistory_Impl.this.mDatabase = _db;
                DatabaseHistory_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> _callbacks = DatabaseHistory_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            // Runs after migrations have been applied and removes FTS sync triggers through
            // DBUtil.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 6 matches the six columns. The fourth Column argument is the primary
                // key position: 1 for _id and 0 for the rest.
                final HashMap<String, TableInfo.Column> _columnsHistoryTable = new HashMap<String, TableInfo.Column>(6);
                _columnsHistoryTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsHistoryTable.put("hymnNumber", new TableInfo.Column("hymnNumber", "TEXT", true, 0, null, 1));
                _columnsHistoryTable.put("hymnType", new TableInfo.Column("hymnType", "TEXT", false, 0, null, 1));
                _columnsHistoryTable.put("hymnTitle", new TableInfo.Column("hymnTitle", "TEXT", false, 0, null, 1));
                _columnsHistoryTable.put("subLyrics", new TableInfo.Column("subLyrics", "TEXT", false, 0, null, 1));
                _columnsHistoryTable.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHistoryTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHistoryTable = new TableInfo("history_table", _columnsHistoryTable, _foreignKeysHistoryTable, _indicesHistoryTable);
                // TableInfo.read() reads the table as it exists on disk. An invalid result makes
                // Room refuse to open the database, with the expected and found descriptions in
                // the error.
                final TableInfo _existingHistoryTable = TableInfo.read(_db, "history_table");
                if (!_infoHistoryTable.equals(_existingHistoryTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "history_table(com.quamenex.ldshymns.history.HistoryModel).\n"
                            + " Expected:\n" + _infoHistoryTable + "\n"
                            + " Found:\n" + _existingHistoryTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "23407c700a723fdf9a367a345698d6d2", "1b6ffd0768ba346f47fbc0db61c1b38e");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // Checked before the SQLite configuration is built, since that builder needs a context.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // A null name gives an in-memory database; the factory from the configuration decides
        // which SQLite helper backs it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The maps are empty because there are no FTS shadow tables or views; writes to
        // history_table invalidate queries and observers over it.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history_table");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(HistoryDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Throws if called on the main thread, unless main-thread queries were allowed when the
     * database was built.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // The DELETE runs inside a transaction. The finally block ends that transaction whether or
        // not it succeeded, then a full WAL checkpoint writes the changes back. VACUUM runs only
        // outside a transaction, since SQLite rejects VACUUM inside one.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `history_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked: the unlocked read returns an existing DAO quickly, and the second check
     * inside the lock stops two threads from each creating one.
     */
    @Override
    public HistoryDao historyDao() {
        if (_historyDao != null) {
            return _historyDao;
        } else {
            synchronized(this) {
                if(_historyDao == null) {
                    _historyDao = new HistoryDao_Impl(this);
                }
                return _historyDao;
            }
        }
    }
}
