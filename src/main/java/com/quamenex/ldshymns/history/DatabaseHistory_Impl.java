package com.quamenex.ldshymns.history;

import android.content.Context;

import app.history.HistoryDao;
import app.history.HistoryDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x.x.h;
import x.x.m;
import x.x.n;
import x.x.u;

/**
 * Concrete database for history_table. The table shape is declared twice, once in the CREATE TABLE
 * statement and once in the validation map in g(), so both have to change together.
 */
public final class DatabaseHistory_Impl extends DatabaseHistory {
    public volatile HistoryDao _historyDao;

    @Override
    public x.z.a.c d(h configuration) {
        // The first hash passed with this callback is the same value that a() writes into
        // room_master_table. Keep the two strings identical.
        final u _openHelper = new u(configuration, new u.a(1) {
            @Override
            public void a(x.z.a.b _db) {
                // _id is the only NOT NULL column besides hymnNumber and date; hymnType, hymnTitle
                // and subLyrics accept NULL.
                _db.x("CREATE TABLE IF NOT EXISTS `history_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hymnNumber` TEXT NOT NULL, `hymnType` TEXT, `hymnTitle` TEXT, `subLyrics` TEXT, `date` INTEGER NOT NULL)");
                _db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single row in room_master_table,
                // however often this runs.
                _db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '23407c700a723fdf9a367a345698d6d2')");
            }

            @Override
            public void b(x.z.a.b _db) {
                // Drops the table and every stored history row with it.
                _db.x("DROP TABLE IF EXISTS `history_table`");
                List<n.b> _callbacks = DatabaseHistory_Impl.this.h;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // getClass() has no effect here other than throwing NullPointerException
                        // if a callback entry is null.
                        DatabaseHistory_Impl.this.h.get(_i).getClass();
                    }
                }
            }

            @Override
            public void c(x.z.a.b _db) {
                List<n.b> _callbacks = DatabaseHistory_Impl.this.h;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        DatabaseHistory_Impl.this.h.get(_i).getClass();
                    }
                }
            }

            @Override
            public void d(x.z.a.b _db) {
                // The open database is stored on the instance before i() and the callbacks run.
                DatabaseHistory_Impl.this.a_4 = _db;
                DatabaseHistory_Impl.this.i(_db);
                List<n.b> _callbacks = DatabaseHistory_Impl.this.h;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        DatabaseHistory_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(x.z.a.b _db) {
            }

            @Override
            public void f(x.z.a.b _db) {
                x.x.c0.b.a(_db);
            }

            @Override
            public u.b g(x.z.a.b _db) {
                // Expected shape of history_table. It mirrors the CREATE TABLE statement column by
                // column (name, type, not-null flag, primary-key position), so a change to one
                // must be made in the other.
                final HashMap<String, x.x.c0.c.a> _columnsHistoryTable = new HashMap<String, x.x.c0.c.a>(6);
                // _id is the only column with primary-key position 1; every other column uses 0.
                _columnsHistoryTable.put("_id", new x.x.c0.c.a("_id", "INTEGER", true, 1, null, 1));
                _columnsHistoryTable.put("hymnNumber", new x.x.c0.c.a("hymnNumber", "TEXT", true, 0, null, 1));
                _columnsHistoryTable.put("hymnType", new x.x.c0.c.a("hymnType", "TEXT", false, 0, null, 1));
                _columnsHistoryTable.put("hymnTitle", new x.x.c0.c.a("hymnTitle", "TEXT", false, 0, null, 1));
                _columnsHistoryTable.put("subLyrics", new x.x.c0.c.a("subLyrics", "TEXT", false, 0, null, 1));
                _columnsHistoryTable.put("date", new x.x.c0.c.a("date", "INTEGER", true, 0, null, 1));
                // No foreign keys and no indices are expected, so adding either to the table
                // without adding it here breaks the comparison.
                final HashSet<x.x.c0.c.b> _foreignKeysHistoryTable = new HashSet<x.x.c0.c.b>(0);
                final HashSet<x.x.c0.c.d> _indicesHistoryTable = new HashSet<x.x.c0.c.d>(0);
                final x.x.c0.c _infoHistoryTable = new x.x.c0.c("history_table", _columnsHistoryTable, _foreignKeysHistoryTable, _indicesHistoryTable);
                final x.x.c0.c _existingHistoryTable = x.x.c0.c.a(_db, "history_table");
                // Compares the expected shape with the shape read from the open database. On a
                // mismatch, the failure message lists both, for diagnosis.
                if (!_infoHistoryTable.equals(_existingHistoryTable)) {
                    return new u.b(false, "history_table(com.quamenex.ldshymns.history.HistoryModel).\n"
                            + " Expected:\n" + _infoHistoryTable + "\n"
                            + " Found:\n" + _existingHistoryTable);
                }
                return new u.b(true, null);
            }
        }, "23407c700a723fdf9a367a345698d6d2", "1b6ffd0768ba346f47fbc0db61c1b38e");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // Fails early with a clear message instead of passing a null context on to the open-helper
        // configuration.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final x.z.a.c.b _sqliteConfig = new x.z.a.c.b(_context, _name, _openHelper, false);
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public m c() {
        // No shadow tables and no views; only history_table is passed on.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new m(this, _shadowTablesMap, _viewTables, "history_table");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> e() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // HistoryDao is registered with an empty list.
        _typeConvertersMap.put(HistoryDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public HistoryDao historyDao() {
        // Double-checked creation: the volatile field gives a lock-free fast path once the DAO
        // exists. The recheck inside the lock means this method creates at most one
        // HistoryDao_Impl per database instance.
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
