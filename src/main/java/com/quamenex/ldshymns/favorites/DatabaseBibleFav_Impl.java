package com.quamenex.ldshymns.favorites;

import android.content.Context;

import app.brinetix.core.favorites.BibleFavoriteDao;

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
 * Creates fav_table_bible on first open and checks an existing table against the expected layout
 * on later opens.
 */
public final class DatabaseBibleFav_Impl extends DatabaseBibleFav {
  @Override
  public x.z.a.c d(h configuration) {
    // The first hash passed after the callback is the same value a writes into room_master_table.
    // Keep the two in step whenever the schema changes.
    final u _openCallback = new u(configuration, new u.a(1) {
      @Override
      public void b(x.z.a.b _db) {
        // Drops only fav_table_bible, so every saved verse is lost when this runs.
        _db.x("DROP TABLE IF EXISTS `fav_table_bible`");
        List<n.b> _callbacks = DatabaseBibleFav_Impl.this.h;
        if (_callbacks != null) {
          // the callbacks do nothing on drop, only their presence is checked
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            DatabaseBibleFav_Impl.this.h.get(_i).getClass();
          }
        }
      }

      @Override
      public void c(x.z.a.b _db) {
        List<n.b> _callbacks = DatabaseBibleFav_Impl.this.h;
        if (_callbacks != null) {
          // the callbacks do nothing on create, only their presence is checked
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            DatabaseBibleFav_Impl.this.h.get(_i).getClass();
          }
        }
      }

      @Override
      public void d(x.z.a.b _db) {
        // The handle is stored before i and the callbacks run, so all of them can reach it.
        DatabaseBibleFav_Impl.this.a_4 = _db;
        DatabaseBibleFav_Impl.this.i(_db);
        List<n.b> _callbacks = DatabaseBibleFav_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Unlike b and c, this passes the open database to every registered callback.
            DatabaseBibleFav_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void a(x.z.a.b _db) {
        // Every column except _id is NOT NULL, so a row needs a book name and verse text. _id
        // comes from AUTOINCREMENT.
        _db.x("CREATE TABLE IF NOT EXISTS `fav_table_bible` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `chapterNum` INTEGER NOT NULL, `verseNum` INTEGER NOT NULL, `verseText` TEXT NOT NULL)");
        _db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the primary key, so running this again replaces the hash row instead of
        // adding a second one.
        _db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1c66315aba618b537cd9fd1063223df')");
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
        final HashMap<String, x.x.c0.c.a> _columnsFavTableBible = new HashMap<>(6);
        // _id is the only column given 1 in the fourth argument, which matches its PRIMARY KEY in
        // a.
        _columnsFavTableBible.put("_id", new x.x.c0.c.a("_id", "INTEGER", true, 1, null, 1));
        _columnsFavTableBible.put("bookId", new x.x.c0.c.a("bookId", "INTEGER", true, 0, null, 1));
        _columnsFavTableBible.put("bookName", new x.x.c0.c.a("bookName", "TEXT", true, 0, null, 1));
        _columnsFavTableBible.put("chapterNum", new x.x.c0.c.a("chapterNum", "INTEGER", true, 0, null, 1));
        _columnsFavTableBible.put("verseNum", new x.x.c0.c.a("verseNum", "INTEGER", true, 0, null, 1));
        _columnsFavTableBible.put("verseText", new x.x.c0.c.a("verseText", "TEXT", true, 0, null, 1));
        // Both sets are empty, so a foreign key or index added to the live table makes the
        // comparison below fail.
        final HashSet<x.x.c0.c.b> _foreignKeysFavTableBible = new HashSet<>(0);
        final HashSet<x.x.c0.c.d> _indicesFavTableBible = new HashSet<>(0);
        final x.x.c0.c _infoFavTableBible = new x.x.c0.c("fav_table_bible", _columnsFavTableBible, _foreignKeysFavTableBible, _indicesFavTableBible);
        final x.x.c0.c _existingFavTableBible = x.x.c0.c.a(_db, "fav_table_bible");
        // A mismatch is returned with both layouts in the message, not thrown here. true with null
        // means the table matches.
        if (! _infoFavTableBible.equals(_existingFavTableBible)) {
          return new u.b(false, "fav_table_bible(com.quamenex.ldshymns.favorites.FavModelBible).\n"
                  + " Expected:\n" + _infoFavTableBible + "\n"
                  + " Found:\n" + _existingFavTableBible);
        }
        return new u.b(true, null);
      }
    }, "d1c66315aba618b537cd9fd1063223df", "4913180d561f8b42a20133996955ac9a");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Context is checked after the callback is built, but a null context throws before any file is
    // opened.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final x.z.a.c.b _sqliteConfig = new x.z.a.c.b(_context, _name, _openCallback, false);
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  public Map<Class<?>, List<Class<?>>> e() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // BibleFavoriteDao is registered with an empty list.
    _typeConvertersMap.put(BibleFavoriteDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public m c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    // Only fav_table_bible is tracked, with no shadow tables or views.
    return new m(this, _shadowTablesMap, _viewTables, "fav_table_bible");
  }
}
