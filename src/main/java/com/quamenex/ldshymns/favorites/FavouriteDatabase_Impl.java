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

import x.x.h;
import x.x.m;
import x.x.n;
import x.x.u;

/**
 * Creates fav_table on first open and checks an existing table against the expected layout on
 * later opens.
 */
public final class FavouriteDatabase_Impl extends FavouriteDatabase {
  public volatile FavoriteDao _favoriteDao;

  @Override
  public x.z.a.c d(h configuration) {
    // The first hash passed after the callback equals the value a writes into room_master_table.
    // Change both together with the schema.
    final u _openCallback = new u(configuration, new u.a(1) {
      @Override
      public void b(x.z.a.b _db) {
        // Drops only fav_table, so all saved brinetix and their notes are lost when this runs.
        _db.x("DROP TABLE IF EXISTS `fav_table`");
        List<n.b> _callbacks = FavouriteDatabase_Impl.this.h;
        if (_callbacks != null) {
          // the callbacks do nothing on drop, only their presence is checked
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            FavouriteDatabase_Impl.this.h.get(_i).getClass();
          }
        }
      }

      @Override
      public void c(x.z.a.b _db) {
        List<n.b> _callbacks = FavouriteDatabase_Impl.this.h;
        if (_callbacks != null) {
          // the callbacks do nothing on create, only their presence is checked
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            FavouriteDatabase_Impl.this.h.get(_i).getClass();
          }
        }
      }

      @Override
      public void d(x.z.a.b _db) {
        // The handle is stored before i and the callbacks run, so they can use it.
        FavouriteDatabase_Impl.this.a_4 = _db;
        FavouriteDatabase_Impl.this.i(_db);
        List<n.b> _callbacks = FavouriteDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            FavouriteDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void a(x.z.a.b _db) {
        // note is the only nullable column. A favourite needs number, type, title and subLyrics.
        _db.x("CREATE TABLE IF NOT EXISTS `fav_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hymnNumber` TEXT NOT NULL, `hymnType` TEXT NOT NULL, `hymnTitle` TEXT NOT NULL, `subLyrics` TEXT NOT NULL, `note` TEXT)");
        _db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Primary key 42 makes a repeat run replace the hash row, not duplicate it.
        _db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ccd3e74fb3b6bc6fd8c2737358895291')");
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
        final HashMap<String, x.x.c0.c.a> _columnsFavTable = new HashMap<>(6);
        _columnsFavTable.put("_id", new x.x.c0.c.a("_id", "INTEGER", true, 1, null, 1));
        _columnsFavTable.put("hymnNumber", new x.x.c0.c.a("hymnNumber", "TEXT", true, 0, null, 1));
        _columnsFavTable.put("hymnType", new x.x.c0.c.a("hymnType", "TEXT", true, 0, null, 1));
        _columnsFavTable.put("hymnTitle", new x.x.c0.c.a("hymnTitle", "TEXT", true, 0, null, 1));
        _columnsFavTable.put("subLyrics", new x.x.c0.c.a("subLyrics", "TEXT", true, 0, null, 1));
        // note is given false here, matching its lack of NOT NULL in a. Change both together, or
        // the check below fails.
        _columnsFavTable.put("note", new x.x.c0.c.a("note", "TEXT", false, 0, null, 1));
        final HashSet<x.x.c0.c.b> _foreignKeysFavTable = new HashSet<>(0);
        final HashSet<x.x.c0.c.d> _indicesFavTable = new HashSet<>(0);
        final x.x.c0.c _infoFavTable = new x.x.c0.c("fav_table", _columnsFavTable, _foreignKeysFavTable, _indicesFavTable);
        final x.x.c0.c _existingFavTable = x.x.c0.c.a(_db, "fav_table");
        // A mismatch is reported with expected and found layouts. true with null means the table
        // matches.
        if (! _infoFavTable.equals(_existingFavTable)) {
          return new u.b(false, "fav_table(com.quamenex.ldshymns.favorites.FavModel).\n"
                  + " Expected:\n" + _infoFavTable + "\n"
                  + " Found:\n" + _existingFavTable);
        }
        return new u.b(true, null);
      }
    }, "ccd3e74fb3b6bc6fd8c2737358895291", "a7bf56524ffcbf33691d553011a29e5a");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context throws before any file is opened.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final x.z.a.c.b _sqliteConfig = new x.z.a.c.b(_context, _name, _openCallback, false);
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  public Map<Class<?>, List<Class<?>>> e() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(FavoriteDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public m c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    // Only fav_table is tracked, with no shadow tables or views.
    return new m(this, _shadowTablesMap, _viewTables, "fav_table");
  }

  @Override
  public FavoriteDao favoriteDao() {
    // Fast path reads the volatile field without locking once the DAO exists.
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, because another thread may have created the DAO while this
        // one waited. Only one FavoriteDaoImpl is ever made per database.
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDaoImpl(this);
        }
        return _favoriteDao;
      }
    }
  }
}
