package com.quamenex.ldshymns.history;

import a0.r.c.f;

import app.history.HistoryDao;

import x.x.n;

/**
 * Abstract database for history entries; the concrete subclass supplies the DAO.
 */
public abstract class DatabaseHistory extends n {
    /**
     * Volatile so that an instance written on one thread is seen by readers on other threads.
     */
    public static volatile DatabaseHistory INSTANCE;
    public static final DatabaseHistory.Companion Companion = new DatabaseHistory.Companion(null);

    public abstract HistoryDao historyDao();

    public static final class Companion {
        /**
         * The argument is never read.
         */
        public Companion(f marker) {}
    }
}
