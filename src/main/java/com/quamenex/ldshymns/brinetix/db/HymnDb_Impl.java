package com.quamenex.ldshymns.brinetix.db;

import android.content.Context;

import app.brinetix.main.list.dao.HymnDao;
import app.brinetix.main.list.dao.HymnDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import x.x.h;
import x.x.m;
import x.x.n;
import x.x.u;

public final class HymnDb_Impl extends HymnDb {
    public volatile HymnDao _hymnDao;

    @Override
    public x.z.a.c d(h config) {
        // Schema version 1. Changing any table here requires a new version and identity hash, and
        // the column map in g must change to match.
        u _openCallback = new u(config, new u.a(1) {
            public void a(x.z.a.b _db) {
                // Column names, types and NOT NULL flags must match the map in g exactly, or
                // validation rejects a freshly created database.
                _db.x("CREATE TABLE IF NOT EXISTS `hymn_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hymnLyrics` TEXT, `hymnTitle` TEXT, `hymnNumber` TEXT NOT NULL, `hymnType` TEXT, `hymnStanzas` INTEGER NOT NULL, `subLyrics` TEXT, `author` TEXT)");
                _db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This stored identity hash must equal the first hash passed to u below. Both
                // identify this schema.
                _db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0592ab9a794f4802dd00a53e18d04eb6')");
            }

            public void b(x.z.a.b _db) {
                // Destructive: all hymn rows are lost when this runs.
                _db.x("DROP TABLE IF EXISTS `hymn_table`");
                n.b callback;
                List<n.b> list = HymnDb_Impl.this.h;
                if (list != null) {
                    int size = list.size();

                    for(int i = 0; i < size; ++i) {
                        callback = (n.b)HymnDb_Impl.this.h.get(i);
                        callback.getClass();
                    }
                }

            }

            public void c(x.z.a.b _db) {
                n.b callback;
                List<n.b> list = HymnDb_Impl.this.h;
                if (list != null) {
                    int i = 0;

                    for(int size = list.size(); i < size; ++i) {
                        callback = (n.b)HymnDb_Impl.this.h.get(i);
                        callback.getClass();
                    }
                }

            }

            public void d(x.z.a.b _db) {
                // The open database is stored before i(_db) and the callbacks run, so they already
                // see it.
                HymnDb_Impl.this.a_4 = _db;
                HymnDb_Impl.this.i(_db);
                List<n.b> list = HymnDb_Impl.this.h;
                if (list != null) {
                    int size = list.size();

                    for(int i = 0; i < size; ++i) {
                        ((n.b)HymnDb_Impl.this.h.get(i)).a(_db);
                    }
                }

            }

            public void e(x.z.a.b _db) {
            }

            public void f(x.z.a.b _db) {
                x.x.c0.b.a(_db);
            }

            public u.b g(x.z.a.b _db) {
                // Capacity 8 matches the eight columns. Each entry holds name, type, NOT NULL flag
                // and primary-key position: "_id" is position 1, every other column is 0 (not part
                // of the key).
                HashMap _columnsJob = new HashMap(8);
                _columnsJob.put("_id", new x.x.c0.c.a("_id", "INTEGER", true, 1, (String)null, 1));
                _columnsJob.put("hymnLyrics", new x.x.c0.c.a("hymnLyrics", "TEXT", false, 0, (String)null, 1));
                _columnsJob.put("hymnTitle", new x.x.c0.c.a("hymnTitle", "TEXT", false, 0, (String)null, 1));
                _columnsJob.put("hymnNumber", new x.x.c0.c.a("hymnNumber", "TEXT", true, 0, (String)null, 1));
                _columnsJob.put("hymnType", new x.x.c0.c.a("hymnType", "TEXT", false, 0, (String)null, 1));
                _columnsJob.put("hymnStanzas", new x.x.c0.c.a("hymnStanzas", "INTEGER", true, 0, (String)null, 1));
                _columnsJob.put("subLyrics", new x.x.c0.c.a("subLyrics", "TEXT", false, 0, (String)null, 1));
                _columnsJob.put("author", new x.x.c0.c.a("author", "TEXT", false, 0, (String)null, 1));
                HashSet _foreignKeysJob = new HashSet(0);
                HashSet _indicesJob = new HashSet(0);
                x.x.c0.c _infoJob = new x.x.c0.c("hymn_table", _columnsJob, _foreignKeysJob, _indicesJob);
                x.x.c0.c _existingJob = x.x.c0.c.a(_db, "hymn_table");
                // Any difference in columns, foreign keys or indices fails the open and reports
                // both the expected and the found table.
                if (!_infoJob.equals(_existingJob)) {
                    return new u.b(false, "hymn_table(com.quamenex.ldshymns.brinetix.model.HymnModel).\n Expected:\n" + _infoJob + "\n Found:\n" + _existingJob);
                } else {
                    return new u.b(true, (String)null);
                }
            }
        }, "0592ab9a794f4802dd00a53e18d04eb6", "478ef71fe376c5fb0223a08a9b81060d");
        Context context = config.b;
        String name = config.c;
        // A context is required. Without one the helper cannot be built and this throws.
        if (context != null) {
            x.z.a.c.b _configurationJob = new x.z.a.c.b(context, name, _openCallback, false);
            x.z.a.c sqliteOpenHelper = config.a.a(_configurationJob);
            return sqliteOpenHelper;
        } else {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
    }

    @Override
    public m c() {
        HashMap _shadowTablesMapJob = new HashMap(0);
        HashMap _viewTablesMapJob = new HashMap(0);
        // hymn_table is the only table tracked for change notifications. It has no shadow or view
        // tables.
        return new m(this, _shadowTablesMapJob, _viewTablesMapJob, new String[]{"hymn_table"});
    }

    @Override
    public Map<Class<?>, List<Class<?>>> e() {
        Map<Class<?>, List<Class<?>>> _typeConvertersJob = new HashMap();
        // HymnDao is registered with no required type converters.
        _typeConvertersJob.put(HymnDao.class, Collections.emptyList());
        return _typeConvertersJob;
    }

    @Override
    public HymnDao hymnDao() {
        // Double-checked creation: reads skip the lock once the field is set, and the re-check
        // under the lock ensures only one HymnDaoImpl is built per database.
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
