/*
 * Declares the search history database with its single DAO; INSTANCE is volatile, so a database
 * built on one thread is seen by all.
 */
package com.quamenex.ldshymns.search;

import androidx.room.RoomDatabase;

import app.search.SearchDao;

/**
 * Room database "searchHistoryDb" of search_table; SearchViewModel builds the one INSTANCE.
 */
public abstract class DatabaseSearch extends RoomDatabase {
    public static volatile DatabaseSearch INSTANCE;
    /**
     * Lock object for building INSTANCE.
     */
    public static final DatabaseSearch.Companion Companion = new DatabaseSearch.Companion();

    public abstract SearchDao searchDao();

    public static final class Companion {
    }
}
