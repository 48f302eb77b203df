package app.settings;

import android.content.Context;

import app.ads.AdsModel;

import com.quamenex.ldshymns.posts.VerseOfThDayModel;

/**
 * One shared instance holding a store and two flows read from it: ads styling and verse of the
 * day.
 */
public final class FirebaseRepository {
    public static final Companion Companion;
    public static final a0.v.f[] dataStoreProperties;
    public static volatile FirebaseRepository instance;
    public final Context context;
    public final a0.s.a dataStore;
    public final b0.a.h2.c<AdsModel> settingsFlow;
    public final b0.a.h2.c<VerseOfThDayModel> verseOfTheDayFlow;

    public static final class Companion {
        public Companion(a0.r.c.f marker) {
        }

        // Double-checked locking around the shared instance
        public final FirebaseRepository getInstance(Context context) {
            // instance is volatile, so a thread that sees it non-null here also sees it fully
            // constructed.
            FirebaseRepository repository = instance;
            if (repository == null) {
                synchronized (this) {
                    // Re-read under the lock, because another thread may have created the instance
                    // after the first check.
                    FirebaseRepository current = instance;
                    if (current != null) {
                        return current;
                    }
                    // Only the first caller's context is kept. Later calls return the existing
                    // instance and ignore their argument.
                    repository = new FirebaseRepository(context, null);
                    instance = repository;
                }
            }
            return repository;
        }
    }

    public static final class PreferenceKeys {
        public static final PreferenceKeys INSTANCE = null;
        public static final x.m.b.h.d.a<String> TITLE = x.i.b.e.G0("title");
        public static final x.m.b.h.d.a<String> BODY = x.i.b.e.G0("body");
        public static final x.m.b.h.d.a<String> COLOR = x.i.b.e.G0("color");
        public static final x.m.b.h.d.a<String> SIZE = x.i.b.e.G0("size");
        public static final x.m.b.h.d.a<String> LINK = x.i.b.e.G0("link");
        public static final x.m.b.h.d.a<String> SHAREABLE = x.i.b.e.G0("shareable");
        public static final x.m.b.h.d.a<String> ADS_TEXT = x.i.b.e.G0("ads_text");
        public static final x.m.b.h.d.a<String> ADS_COLOR = x.i.b.e.G0("ads_color");
        public static final x.m.b.h.d.a<String> ADS_SIZE = x.i.b.e.G0("ads_size");
        public static final x.m.b.h.d.a<String> ADS_ON_OFF = x.i.b.e.G0("ads_on_off");
    }

    static {
        // Filled before Companion is created, so index 0 exists before any instance can call
        // getDataStore.
        a0.v.f[] properties = new a0.v.f[1];
        properties[0] = new a0.r.c.n(FirebaseRepository.class, "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        dataStoreProperties = properties;
        Companion = new Companion(null);
    }

    public FirebaseRepository(Context context2, a0.r.c.f marker) {
        this.context = context2;
        // Must be assigned before the getDataStore calls below, which read this field.
        this.dataStore = x.i.b.e.e0("firebase_data", null, null, null, 14);
        // Each flow takes its own a() from the store rather than sharing one upstream.
        b0.a.h2.c<x.m.b.h.d> adsData = getDataStore(context2).a();
        FirebaseStyleFlowHandler adsHandler = new FirebaseStyleFlowHandler(null);
        b0.a.h2.g adsModelFlow = new b0.a.h2.g(adsData, adsHandler);
        this.settingsFlow = new FirebaseStyleFlow(adsModelFlow);
        b0.a.h2.c<x.m.b.h.d> verseData = getDataStore(context2).a();
        VerseOfTheDayFlowHandler verseHandler = new VerseOfTheDayFlowHandler(null);
        b0.a.h2.g verseFlow = new b0.a.h2.g(verseData, verseHandler);
        this.verseOfTheDayFlow = new VerseOfTheDayFlow(verseFlow);
    }

    public final x.m.a.g<x.m.b.h.d> getDataStore(Context context2) {
        // Index 0 is the only entry, built in the static block to describe dataStore.
        return (x.m.a.g) dataStore.a(context2, dataStoreProperties[0]);
    }
}
