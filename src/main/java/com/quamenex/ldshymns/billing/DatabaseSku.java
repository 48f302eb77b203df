/*
 * Keeps one Room database of product records per process: getInstance builds it on the first call
 * and returns that same object afterwards, and getSkuDao is supplied by the generated subclass.
 */
package com.quamenex.ldshymns.billing;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

import hymnal.app.core.billing.SkuDatabase;

public abstract class DatabaseSku extends RoomDatabase {
    public static final Companion Companion = new Companion(null);

    public static volatile DatabaseSku INSTANCE;

    public abstract SkuDatabase getSkuDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }

        public static DatabaseSku getInstance(Context context) {
            if (INSTANCE == null) {
                synchronized (DatabaseSku.class) {
                    // Checked again under the lock, so two threads that both pass the first check
                    // still build only one database.
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(context.getApplicationContext(), DatabaseSku.class, "sku_database").build();
                    }
                }
            }
            return INSTANCE;
        }
    }
}
