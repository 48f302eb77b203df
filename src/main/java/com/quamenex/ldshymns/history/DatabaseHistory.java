/*
 * Room database for hymn history records, reached through one lazily built, process-wide instance
 * that hands out the HistoryDao.
 */
package com.quamenex.ldshymns.history;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.history.HistoryDao;

public abstract class DatabaseHistory extends RoomDatabase {
    /**
     * volatile, so a thread that reads a non-null value also sees the fully built database.
     */
    public static volatile DatabaseHistory INSTANCE;
    public static final DatabaseHistory.Companion Companion = new DatabaseHistory.Companion(null);

    public abstract HistoryDao historyDao();

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {}
    }

    /**
     * Builds the shared database once, on the application context, as SearchViewModel does for
     * DatabaseSearch.
     */
    public static DatabaseHistory getInstance(Context context) {
        // Locking on Companion lets only one caller build the database, even when several threads
        // call this at once.
        synchronized (Companion) {
            if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder(context.getApplicationContext(), DatabaseHistory.class, "historyDb").build();
            }
            return INSTANCE;
        }
    }
}
