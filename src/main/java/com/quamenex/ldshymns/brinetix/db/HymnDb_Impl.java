/*
 * Concrete Room database behind HymnDb: it builds a version-1 open helper whose delegate creates,
 * drops and validates hymn_table, and relays create, open and destructive-migration events to the
 * callbacks registered on the builder, including the seeding callback from HymnDb.getInstance. It
 * also sets up the invalidation tracker for hymn_table, empties the table inside a transaction,
 * and hands out a single lazily made HymnDaoImpl.
 */
package com.quamenex.ldshymns.brinetix.db;

import android.content.Context;

import app.brinetix.main.list.dao.HymnDao;
import app.brinetix.main.list.dao.HymnDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HymnDb_Impl extends HymnDb {
    /**
     * volatile, so the double-checked locking in hymnDao publishes the DAO safely across threads.
     */
    public volatile HymnDao _hymnDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1. Changing any table here requires a new version and identity hash, and
        // the column map in onValidateSchema must change to match.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names, types and NOT NULL flags must match the map in onValidateSchema exactly, or
                // validation rejects a freshly created database.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `hymn_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hymnLyrics` TEXT, `hymnTitle` TEXT, `hymnNumber` TEXT NOT NULL, `hymnType` TEXT, `hymnStanzas` INTEGER NOT NULL, `subLyrics` TEXT, `author` TEXT)");
                // room_master_table stores the identity hash; the string inserted here must equal
                // the first hash passed to RoomOpenHelper, or opening an existing database fails
                // the integrity check.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0592ab9a794f4802dd00a53e18d04eb6')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // After the drop, every registered callback is told of the destructive migration.
                _db.execSQL("DROP TABLE IF EXISTS `hymn_table`");
                RoomDatabase.Callback callback;
                // mCallbacks is null when the builder added none; then nothing is notified.
                List<? extends RoomDatabase.Callback> list = HymnDb_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();

                    for(int i = 0; i < size; ++i) {
                        callback = HymnDb_Impl.this.mCallbacks.get(i);
                        callback.onDestructiveMigration(_db);
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                RoomDatabase.Callback callback;
                List<? extends RoomDatabase.Callback> list = HymnDb_Impl.this.mCallbacks;
                if (list != null) {
                    int i = 0;

                    for(int size = list.size(); i < size; ++i) {
                        callback = HymnDb_Impl.this.mCallbacks.get(i);
                        // RoomOpenHelper runs createAllTables before this, so hymn_table already
                        // exists when HymnDb's seeding callback inserts rows.
                        callback.onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored before the invalidation tracker and the callbacks run, so they already
                // see it.
                HymnDb_Impl.this.mDatabase = _db;
                HymnDb_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> list = HymnDb_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();

                    for(int i = 0; i < size; ++i) {
                        HymnDb_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // After a migration, FTS sync triggers are dropped through Room's utility; nothing
                // runs before a migration.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected schema, with capacity 8 for the eight columns. Column arguments are
                // name, type, not-null flag, primary-key position, default value and creation
                // source; only _id has position 1, matching its PRIMARY KEY.
                HashMap<String, TableInfo.Column> _columnsJob = new HashMap<>(8);
                _columnsJob.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, (String)null, 1));
                _columnsJob.put("hymnLyrics", new TableInfo.Column("hymnLyrics", "TEXT", false, 0, (String)null, 1));
                _columnsJob.put("hymnTitle", new TableInfo.Column("hymnTitle", "TEXT", false, 0, (String)null, 1));
                _columnsJob.put("hymnNumber", new TableInfo.Column("hymnNumber", "TEXT", true, 0, (String)null, 1));
                _columnsJob.put("hymnType", new TableInfo.Column("hymnType", "TEXT", false, 0, (String)null, 1));
                _columnsJob.put("hymnStanzas", new TableInfo.Column("hymnStanzas", "INTEGER", true, 0, (String)null, 1));
                _columnsJob.put("subLyrics", new TableInfo.Column("subLyrics", "TEXT", false, 0, (String)null, 1));
                _columnsJob.put("author", new TableInfo.Column("author", "TEXT", false, 0, (String)null, 1));
                // No foreign keys or indices are expected, so any added to the table also fail the
                // comparison.
                HashSet<TableInfo.ForeignKey> _foreignKeysJob = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesJob = new HashSet<>(0);
                TableInfo _infoJob = new TableInfo("hymn_table", _columnsJob, _foreignKeysJob, _indicesJob);
                // TableInfo.read reads the actual table; on a mismatch the message lists both
                // schemas, and RoomOpenHelper refuses to open the database with it.
                TableInfo _existingJob = TableInfo.read(_db, "hymn_table");
                if (!_infoJob.equals(_existingJob)) {
                    return new RoomOpenHelper.ValidationResult(false, "hymn_table(com.quamenex.ldshymns.brinetix.model.HymnModel).\n Expected:\n" + _infoJob + "\n Found:\n" + _existingJob);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, (String)null);
                }
            }
        }, "0592ab9a794f4802dd00a53e18d04eb6", "478ef71fe376c5fb0223a08a9b81060d");
        Context context = config.context;
        String name = config.name;
        // A configuration without a context cannot build the helper and is rejected here.
        if (context != null) {
            SupportSQLiteOpenHelper.Configuration _configurationJob = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build();
            SupportSQLiteOpenHelper sqliteOpenHelper = config.sqliteOpenHelperFactory.create(_configurationJob);
            return sqliteOpenHelper;
        } else {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMapJob = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTablesMapJob = new HashMap<>(0);
        // Only hymn_table is tracked, with no shadow or view tables; Room's observable queries on
        // it, such as a returned Flow, rerun when it is marked changed.
        return new InvalidationTracker(this, _shadowTablesMapJob, _viewTablesMapJob, "hymn_table");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersJob = new HashMap<>();
        // HymnDao needs no type converters.
        _typeConvertersJob.put(HymnDao.class, Collections.emptyList());
        return _typeConvertersJob;
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread. The delete runs in a transaction; if it fails,
        // endTransaction in finally runs without setTransactionSuccessful and rolls it back.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `hymn_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public HymnDao hymnDao() {
        // Fast path without the lock; the second null check inside synchronized makes concurrent
        // first calls create only one HymnDaoImpl.
        if (this._hymnDao != null) {
            return this._hymnDao;
        } else {
            synchronized(this) {
                if (this._hymnDao == null) {
                    this._hymnDao = new HymnDaoImpl(this);
                }

                return this._hymnDao;
            }
        }
    }
}
