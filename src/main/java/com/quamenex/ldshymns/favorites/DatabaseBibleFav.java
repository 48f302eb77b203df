/*
 * Room database for saved Bible verses that exposes its DAO and hands out a single lazily built
 * shared instance.
 */
package com.quamenex.ldshymns.favorites;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.brinetix.core.favorites.BibleFavoriteDao;

public abstract class DatabaseBibleFav extends RoomDatabase {
    public abstract BibleFavoriteDao bibleFavoriteDao();

    public static volatile DatabaseBibleFav instance = null;

    /**
     * Synchronized, so concurrent first calls build only one database; the application context
     * keeps the instance from holding on to an activity.
     */
    public static synchronized DatabaseBibleFav getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseBibleFav.class, "bible_fav_database").build();
        }
        return instance;
    }
}
