package app.util;

import a0.r.c.f;

public final class Singleton {
    public static volatile Singleton INSTANCE;
    /**
     * Companion is created with a null marker, and its constructor ignores the argument.
     */
    public static final Singleton.Companion Companion = new Singleton.Companion(null);

    public static final class Companion {
        public Companion(f marker) {
        }
    }
}
