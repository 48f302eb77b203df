/*
 * Room database for saved hymn favourites, reached through a companion object that builds one
 * shared instance on first use and returns that same instance afterwards.
 */
package com.quamenex.ldshymns.favorites;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.ui.util.favorites.FavoriteDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FavouriteDatabase extends RoomDatabase {
    public abstract FavoriteDao favoriteDao();

    public static volatile FavouriteDatabase instance = null;

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * The one database of the app, built on first use.
         */
        public FavouriteDatabase getInstance(Context context) {
            // Locks on the companion, the one static object, so concurrent first calls cannot
            // build two databases over the file fav_database.
            synchronized (this) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), FavouriteDatabase.class, "fav_database").build();
                }
                return instance;
            }
        }
    }
}
