package com.quamenex.ldshymns.favorites;

import a0.r.c.f;

import app.ui.util.favorites.FavoriteDao;

import x.x.n;

public abstract class FavouriteDatabase extends n {
    /**
     * FavouriteDatabase_Impl builds this once per database instance, on first use.
     */
    public abstract FavoriteDao favoriteDao();

    /**
     * volatile, so a value set on one thread is seen by others.
     */
    public static volatile FavouriteDatabase instance = null;

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(f marker) {
        }
    }
}
