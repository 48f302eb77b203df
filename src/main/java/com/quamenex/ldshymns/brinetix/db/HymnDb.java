package com.quamenex.ldshymns.brinetix.db;

import a0.r.c.f;

import app.brinetix.main.list.dao.HymnDao;

import x.x.n;

public abstract class HymnDb extends n {

    public static final HymnDb.Companion companion = new HymnDb.Companion(null);

    /**
     * Volatile, so an instance written by one thread is visible to the others.
     */
    public static volatile HymnDb instance;

    public abstract HymnDao hymnDao();

    public static final class Companion {

        public Companion(f marker) {
        }

    }


}
