/*
 * Room database for hymn_table, whose DAO backs the hymn flow; getInstance builds one shared
 * instance and seeds the table from a bundled JSON asset when the database file is first created.
 */
package com.quamenex.ldshymns.brinetix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.brinetix.main.list.dao.HymnDao;

import com.quamenex.ldshymns.brinetix.model.HymnModel;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class HymnDb extends RoomDatabase {

    /**
     * Used only as the lock object in getInstance.
     */
    public static final HymnDb.Companion companion = new HymnDb.Companion(null);

    /**
     * volatile, so a thread sees the built database as soon as another thread assigns it.
     */
    public static volatile HymnDb instance;

    public abstract HymnDao hymnDao();

    /** All hymns, as the search reads them (HymnDatabase.allBrinetix). */
    public Flow<List<HymnModel>> getAllBrinetix() {
        return hymnDao().getAllBrinetix();
    }

    /** Builds the shared database once; on creation hymn_table is filled from assets/hymns.json. */
    public static HymnDb getInstance(Context context) {
        synchronized (companion) {
            if (instance == null) {
                // Built with the application context, so the shared instance keeps no activity
                // alive.
                final Context app = context.getApplicationContext();
                instance = Room.databaseBuilder(app, HymnDb.class, "hymnDb").addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        // Room calls this once, when the database file is first created and after
                        // the table exists. Each JSON object becomes one row, with each key as a
                        // column; values are read with getString, and SQLite's INTEGER affinity
                        // turns numeric text back into numbers. CONFLICT_REPLACE lets a later row
                        // with the same _id replace an earlier one.
                        try (InputStream in = app.getAssets().open("hymns.json")) {
                            JSONArray rows = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject row = rows.getJSONObject(i);
                                ContentValues values = new ContentValues();
                                for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                                    String key = keys.next();
                                    values.put(key, row.getString(key));
                                }
                                db.insert("hymn_table", SQLiteDatabase.CONFLICT_REPLACE, values);
                            }
                        } catch (Exception e) {
                            // Any failure, such as a missing asset or malformed JSON, aborts
                            // creation with this exception.
                            throw new IllegalStateException("Cannot seed hymn_table from hymns.json", e);
                        }
                    }
                }).build();
            }
            return instance;
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

    }


}
