package com.quamenex.ldshymns.billing;

import android.content.Context;

import hymnal.app.core.billing.SkuDatabase;
import hymnal.app.core.billing.SkuDatabaseImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import x.x.h;
import x.x.m;
import x.x.u;
import x.z.a.b;
import x.z.a.c;

public final class DatabaseSku_Impl extends DatabaseSku {
    public volatile SkuDatabase _skuDatabase;

    @Override
    public c d(h configuration) {
        u openHelperCallback = new u(configuration, new u.a(1) {

            @Override
            public void a(b _db) {
                // These columns are the ones g expects. Change both together, or the check in g
                // reports a mismatch.
                _db.x("CREATE TABLE IF NOT EXISTS `sku_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT)");
                _db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Same string as the first hash passed to u below. INSERT OR REPLACE on the fixed
                // id 42 means running this again overwrites the row instead of adding one.
                _db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ad820e19eedd9722b7a84feff4e6761')");
            }

            @Override
            public void b(b _db) {
                // Drops the only table, so every stored row is lost.
                _db.x("DROP TABLE IF EXISTS `sku_table`");
                if (DatabaseSku_Impl.this.h != null) {
                    int size = DatabaseSku_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        DatabaseSku_Impl.this.h.get(i);
                    }
                }
            }

            @Override
            public void c(b _db) {
                if (DatabaseSku_Impl.this.h != null) {
                    int size = DatabaseSku_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        DatabaseSku_Impl.this.h.get(i);
                    }
                }
            }

            @Override
            public void d(b _db) {
                // Assigned first, so a_4 is already set when i and the callbacks in h run.
                DatabaseSku_Impl.this.a_4 = _db;
                DatabaseSku_Impl.this.i(_db);
                if (DatabaseSku_Impl.this.h != null) {
                    int size = DatabaseSku_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        DatabaseSku_Impl.this.h.get(i).a(_db);
                    }
                }
            }

            @Override
            public void e(b _db) {
            }

            @Override
            public void f(b _db) {
                x.x.c0.b.a(_db);
            }

            @Override
            public u.b g(b _db) {
                HashMap<String, x.x.c0.c.a> _columnsSkuTable = new HashMap<>(5);
                // The third argument mirrors NOT NULL, so it is true only for _id and productId.
                // The fourth is 1 only for _id, the primary key.
                _columnsSkuTable.put("_id", new x.x.c0.c.a("_id", "INTEGER", true, 1, null, 1));
                _columnsSkuTable.put("productId", new x.x.c0.c.a("productId", "TEXT", true, 0, null, 1));
                _columnsSkuTable.put("type", new x.x.c0.c.a("type", "TEXT", false, 0, null, 1));
                _columnsSkuTable.put("price", new x.x.c0.c.a("price", "TEXT", false, 0, null, 1));
                _columnsSkuTable.put("title", new x.x.c0.c.a("title", "TEXT", false, 0, null, 1));
                x.x.c0.c _infoSkuTable = new x.x.c0.c("sku_table", _columnsSkuTable, new HashSet<>(0), new HashSet<>(0));
                x.x.c0.c _existingSkuTable = x.x.c0.c.a(_db, "sku_table");
                // Any difference from the expected table fails the check. The message prints both
                // tables for comparison.
                if (_infoSkuTable.equals(_existingSkuTable)) {
                    return new u.b(true, null);
                }
                return new u.b(false, "sku_table(com.quamenex.ldshymns.billing.SkuModel).\n Expected:\n" + _infoSkuTable + "\n Found:\n" + _existingSkuTable);
            }
        }, "5ad820e19eedd9722b7a84feff4e6761", "90100f60cd39ab1e90a2fe0cb0939a88");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context stops here with IllegalArgumentException, before any helper configuration
        // is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        c.b helperConfiguration = new c.b(context, name, openHelperCallback, false);
        return configuration.a.a(helperConfiguration);
    }

    @Override
    public m c() {
        return new m(this, new HashMap(0), new HashMap(0), "sku_table");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> e() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(SkuDatabase.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public SkuDatabase getSkuDao() {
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
