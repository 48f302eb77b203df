package com.quamenex.ldshymns.billing;

import a0.r.c.f;

import hymnal.app.core.billing.SkuDatabase;

import x.x.n;

public abstract class DatabaseSku extends n {
    public static final Companion Companion = new Companion(null);

    /**
     * Volatile, so a write from one thread is visible to readers on other threads.
     */
    public static volatile DatabaseSku INSTANCE;

    public abstract SkuDatabase getSkuDao();

    public static final class Companion {
        public Companion(f constructorMarker) {
        }

    }
}
