/*
 * Provides one shared repository over a Preferences DataStore file named "firebase_data" and
 * exposes its contents as two flows, one of AdsModel and one of VerseOfThDayModel.
 * Companion.getInstance creates the instance lazily under a lock. The constructor builds the store
 * delegate first, then derives each flow from a separate getData() that passes through its own
 * PreferencesReadErrorHandler. getDataStore resolves the delegate with the property reference that
 * the static initializer places in dataStoreProperties. Writes go out through saveVerseOfTheDay.
 */
package app.settings;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import app.ads.AdsModel;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.Flow;

import com.quamenex.ldshymns.posts.VerseOfThDayModel;

public final class FirebaseRepository {
    public static final Companion Companion;
    /**
     * Holds the reflected reference to the dataStore property that the delegate's getValue
     * receives; index 0 is its only slot.
     */
    public static final KProperty[] dataStoreProperties;
    /**
     * Volatile so that a thread reading a non-null value also sees the fields the constructor
     * wrote.
     */
    public static volatile FirebaseRepository instance;
    public final Context context;
    public final ReadOnlyProperty dataStore;
    public final Flow<AdsModel> settingsFlow;
    public final Flow<VerseOfThDayModel> verseOfTheDayFlow;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        // Double-checked locking around the shared instance
        public final FirebaseRepository getInstance(Context context) {
            FirebaseRepository repository = instance;
            if (repository == null) {
                synchronized (this) {
                    // Checks again under the lock, because another thread may have built the
                    // instance between the unlocked read and entering the block; returning it here
                    // keeps a single instance.
                    FirebaseRepository current = instance;
                    if (current != null) {
                        return current;
                    }
                    // Only the first caller's context is stored; the context passed on any later
                    // call is ignored.
                    repository = new FirebaseRepository(context, null);
                    instance = repository;
                }
            }
            return repository;
        }
    }

    public static final class PreferenceKeys {
        public static final PreferenceKeys INSTANCE = new PreferenceKeys();
        public static final Preferences.Key<String> TITLE = PreferencesKeys.stringKey("title");
        public static final Preferences.Key<String> BODY = PreferencesKeys.stringKey("body");
        public static final Preferences.Key<String> COLOR = PreferencesKeys.stringKey("color");
        public static final Preferences.Key<String> SIZE = PreferencesKeys.stringKey("size");
        public static final Preferences.Key<String> LINK = PreferencesKeys.stringKey("link");
        public static final Preferences.Key<String> SHAREABLE = PreferencesKeys.stringKey("shareable");
        public static final Preferences.Key<String> ADS_TEXT = PreferencesKeys.stringKey("ads_text");
        public static final Preferences.Key<String> ADS_COLOR = PreferencesKeys.stringKey("ads_color");
        public static final Preferences.Key<String> ADS_SIZE = PreferencesKeys.stringKey("ads_size");
        public static final Preferences.Key<String> ADS_ON_OFF = PreferencesKeys.stringKey("ads_on_off");
    }

    static {
        KProperty[] properties = new KProperty[1];
        properties[0] = Reflection.property1(new PropertyReference1Impl(FirebaseRepository.class, "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0));
        dataStoreProperties = properties;
        Companion = new Companion(null);
    }

    public FirebaseRepository(Context context, DefaultConstructorMarker marker) {
        this.context = context;
        // Must be assigned before the getDataStore calls below, which read this field. Migrations
        // are an empty list, and the scope runs on the IO dispatcher under a SupervisorJob, so one
        // failed child job does not cancel the scope.
        this.dataStore = PreferenceDataStoreDelegateKt.preferencesDataStore("firebase_data", null,
                ctx -> CollectionsKt.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
        // Each flow takes its own getData() from the store rather than sharing one upstream.
        Flow<Preferences> adsData = getDataStore(context).getData();
        PreferencesReadErrorHandler adsHandler = new PreferencesReadErrorHandler();
        Flow<Preferences> adsModelFlow = adsHandler.on(adsData);
        this.settingsFlow = new FirebaseStyleFlow(adsModelFlow);
        Flow<Preferences> verseData = getDataStore(context).getData();
        PreferencesReadErrorHandler verseHandler = new PreferencesReadErrorHandler();
        Flow<Preferences> verseFlow = verseHandler.on(verseData);
        this.verseOfTheDayFlow = new VerseOfTheDayFlow(verseFlow);
    }

    // The shared instance, for Kotlin callers (there the name Companion means the class).
    public static FirebaseRepository getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public final DataStore<Preferences> getDataStore(Context context) {
        // The context is the receiver handed to the delegate. The cast is unchecked and relies on
        // the delegate producing a Preferences store.
        return (DataStore<Preferences>) dataStore.getValue(context, dataStoreProperties[0]);
    }

    // Stores a verse of the day read from the Realtime Database under the verse keys.
    public final void saveVerseOfTheDay(VerseOfThDayModel verse) {
        SettingsSetters.saveVerse(this, verse);
    }
}
