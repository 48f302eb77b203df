/*
 * Room's implementation of the product database, which creates, checks and opens the single
 * sku_table, tracks writes to it and hands out one DAO. createOpenHelper wraps a delegate in
 * RoomOpenHelper, and the SQLite helper calls into it when the file is opened: createAllTables and
 * onCreate for a new file, onValidateSchema for an existing one, then onOpen. RoomOpenHelper uses
 * the delegate's version 1 and the identity hash stored in room_master_table to tell whether an
 * existing file matches this schema. getSkuDao and clearAllTables both go through the same open
 * helper.
 */
package com.quamenex.ldshymns.billing;

import android.content.Context;

import hymnal.app.core.billing.SkuDatabase;
import hymnal.app.core.billing.SkuDatabaseImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DatabaseSku_Impl extends DatabaseSku {
    /**
     * Created lazily by getSkuDao. It is volatile so that a thread reading it outside the lock
     * sees a fully assigned reference.
     */
    public volatile SkuDatabase _skuDatabase;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is the schema version. The two strings after the delegate are the identity
        // hash and an older legacy hash, which RoomOpenHelper also accepts.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // These columns are the ones onValidateSchema expects. Change both together, or its check
                // reports a mismatch.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sku_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Same string as the first hash passed to RoomOpenHelper below. INSERT OR REPLACE on the fixed
                // id 42 means running this again overwrites the row instead of adding one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ad820e19eedd9722b7a84feff4e6761')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `sku_table`");
                if (DatabaseSku_Impl.this.mCallbacks != null) {
                    int size = DatabaseSku_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        DatabaseSku_Impl.this.mCallbacks.get(i);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (DatabaseSku_Impl.this.mCallbacks != null) {
                    int size = DatabaseSku_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        DatabaseSku_Impl.this.mCallbacks.get(i);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Assigned first, so mDatabase is already set when the tracker and the callbacks run.
                DatabaseSku_Impl.this.mDatabase = _db;
                // Sets up the tracker's bookkeeping on this connection. The tracker is scoped to
                // sku_table by createInvalidationTracker.
                DatabaseSku_Impl.this.internalInitInvalidationTracker(_db);
                if (DatabaseSku_Impl.this.mCallbacks != null) {
                    int size = DatabaseSku_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        DatabaseSku_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Room's pre-migration step, which removes full-text-search sync triggers before
                // any migration changes the tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsSkuTable = new HashMap<>(5);
                // Column arguments are name, SQL type, not-null flag, primary key position,
                // default value and a created-from marker. _id alone has key position 1, and
                // productId is the only other not-null column.
                _columnsSkuTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsSkuTable.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, 1));
                _columnsSkuTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsSkuTable.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
                _columnsSkuTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                // No foreign keys and no indices are expected. TableInfo.read then reads what the
                // stored file actually has.
                TableInfo _infoSkuTable = new TableInfo("sku_table", _columnsSkuTable, new HashSet<>(0), new HashSet<>(0));
                TableInfo _existingSkuTable = TableInfo.read(_db, "sku_table");
                // Equal means the stored table matches exactly. Otherwise the result carries both
                // descriptions, so a productId stored as nullable, for example, shows up as a
                // difference between the Expected and Found texts.
                if (_infoSkuTable.equals(_existingSkuTable)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "sku_table(com.quamenex.ldshymns.billing.SkuModel).\n Expected:\n" + _infoSkuTable + "\n Found:\n" + _existingSkuTable);
            }
        }, "5ad820e19eedd9722b7a84feff4e6761", "90100f60cd39ab1e90a2fe0cb0939a88");
        Context context = configuration.context;
        String name = configuration.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, openHelperCallback, false, false);
        // The configuration's factory builds the real SQLite helper. The file is opened through it
        // on the first getWritableDatabase or getReadableDatabase call.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so only writes to sku_table notify observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "sku_table");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The DAO is listed with an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(SkuDatabase.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public void clearAllTables() {
        // Removes the rows but keeps the table. Because _id is AUTOINCREMENT, SQLite keeps its
        // sequence, so after deleting rows 1 to 5 the next insert still gets _id 6.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `sku_table`");
    }

    @Override
    public SkuDatabase getSkuDao() {
        // This is the fast path that skips locking once the DAO exists. The locked block repeats
        // the null check, so two first callers still share one SkuDatabaseImpl.
        if (this._skuDatabase != null) {
            return this._skuDatabase;
        }
        synchronized (this) {
            if (this._skuDatabase == null) {
                this._skuDatabase = new SkuDatabaseImpl(this);
            }
            return this._skuDatabase;
        }
    }
}
