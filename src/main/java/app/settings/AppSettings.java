/*
 * Holds the app's settings as one shared object per process, created by Companion.getInstance.
 * Construction binds the Remote Config client of the default Firebase app and sets up a
 * Preferences DataStore named app_settings through a property delegate. It then builds each Flow
 * field by taking the store's data, passing it through a new PreferencesReadErrorHandler and
 * wrapping the result. Keys supplies the typed keys that several wrappers are given. The delegate
 * field must be assigned before the first getDataStore call, and InitSettingsTask starts last,
 * after every final field has its value.
 */
package app.settings;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.PreferencesKeys;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.Flow;

public final class AppSettings {

	/**
	 * Static preference keys, each a stored name paired with a value type; the SettingFlow calls
	 * in the constructor pass several of them.
	 */
	public static final class Keys {

		public static final Keys INSTANCE = new Keys();
		public static final Preferences.Key<String> pageLayoutKey = PreferencesKeys.stringKey("page_layout");
		public static final Preferences.Key<String> sortOrderKey = PreferencesKeys.stringKey("sort_order");

		public static final Preferences.Key<Integer> detailsTextSizeKey;

		public static final Preferences.Key<Boolean> searchByTitleKey;

		public static final Preferences.Key<Boolean> searchByBodyKey;

		public static final Preferences.Key<Boolean> searchByNumberKey;

		public static final Preferences.Key<String> sourceUrlKey = PreferencesKeys.stringKey("source_url");

		public static final Preferences.Key<String> postDocIdKey;

		public static final Preferences.Key<String> donateStringKey;

		public static final Preferences.Key<String> chbVersionLinkKey;


		public static final Preferences.Key<Boolean> dailyReflectionKey;


		public static final Preferences.Key<Boolean> importantPostKey;

		public static final Preferences.Key<String> selectThemeKey;

		public static final Preferences.Key<Boolean> lightThemeKey;

		public static final Preferences.Key<Boolean> darkThemeKey;

		public static final Preferences.Key<Boolean> systemThemeKey;

		static {
			// Made with the Key constructor instead of a typed factory such as stringKey; the key
			// carries only its name, and the Integer type exists only in the generic declaration.
			detailsTextSizeKey = new Preferences.Key<>("detailsTextSize");
			searchByNumberKey = PreferencesKeys.booleanKey("searchByNumber");
			searchByTitleKey = PreferencesKeys.booleanKey("searchByTitle");
			searchByBodyKey = PreferencesKeys.booleanKey("searchByBody");
			postDocIdKey = PreferencesKeys.stringKey("postDocId");
			donateStringKey = PreferencesKeys.stringKey("donateString");
			chbVersionLinkKey = PreferencesKeys.stringKey("chb_version_link");
			dailyReflectionKey = PreferencesKeys.booleanKey("dailyReflection");
			importantPostKey = PreferencesKeys.booleanKey("importantPost");
			selectThemeKey = PreferencesKeys.stringKey("selectTheme");
			lightThemeKey = PreferencesKeys.booleanKey("lightTheme");
			// The stored name begins with a capital D; values already saved are found only under
			// this exact name, so changing the text leaves them unreachable.
			darkThemeKey = PreferencesKeys.booleanKey("DarkTheme");
			systemThemeKey = PreferencesKeys.booleanKey("systemTheme");
		}

	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
		}

		/**
		 * Double-checked locking: the unlocked read makes later calls cheap, and the second read
		 * inside the lock stops two threads that both saw null from each building an instance. The
		 * context counts only on first creation; if the first call passes context A and a later
		 * one passes B, both get the instance holding A.
		 */
		public final AppSettings getInstance(Context context) {
			Intrinsics.checkNotNullParameter(context, "context");
			AppSettings settings = AppSettings.instance;
			if (settings == null) {
				synchronized (this) {
					AppSettings current = AppSettings.instance;
					if (current == null) {
						AppSettings created = new AppSettings(context, null);
						// Sets both the shared field and the local, so the return uses the new
						// object without reading the field again.
						AppSettings.instance = current = created;
					}
					settings = current;
				}
			}
			return settings;
		}

	}

	public static final Companion companion = new Companion(null);

	/**
	 * Written only inside the lock in getInstance; volatile, so the unlocked read there sees
	 * either null or a fully constructed instance.
	 */
	public static volatile AppSettings instance;

	public static final KProperty[] dataStoreProperties;

	// Property reference of the delegated data store, passed to the delegate on each lookup
	static {
		KProperty[] properties = new KProperty[1];
		PropertyReference1Impl dataStoreProperty = new PropertyReference1Impl(AppSettings.class, "dataStore",
				"getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
		properties[0] = Reflection.property1(dataStoreProperty);
		dataStoreProperties = properties;
	}


	/**
	 * Gets data store
	 */

	public final DataStore<Preferences> getDataStore(Context context) {
		// Throws NullPointerException if called before the constructor assigns the dataStore
		// field. Index 0 is the only entry, and the static block fills it.
		return (DataStore<Preferences>) dataStore.getValue(context, dataStoreProperties[0]);
	}

	public final Context context;

	public final FirebaseRemoteConfig remoteConfig;

	/**
	 * Produces the DataStore when getDataStore calls getValue; the library keeps one store per
	 * delegate, so repeated lookups return the same store.
	 */
	public final ReadOnlyProperty dataStore;

	public final Flow<Boolean> searchByTitleFlow;

	public final Flow<Boolean> searchByBodyFlow;

	public final Flow<Boolean> searchByNumberFlow;

	public final Flow<String> donateStringFlow;

	public final Flow<SortMode> sortModeFlow;

	public final Flow<ThemeMode> themeModeFlow;

	public final Flow<Integer> detailsTextSizeFlow;

	public final Flow<Boolean> dailyReflectionFlow;

	public final Flow<Boolean> importantPostFlow;

	public final Flow<Boolean> lightThemeFlow;

	public final Flow<Boolean> systemThemeFlow;

	public final String donateText;

	public final Flow<String> postDocIdFlow;

	public final Flow<String> selectThemeFlow;

	public final Flow<String> pageLayoutFlow;

	/**
	 * Call this only through getInstance: DataStore allows one active store per file in a process,
	 * and each constructor call makes a new delegate for app_settings.
	 */
	public AppSettings(Context context, DefaultConstructorMarker defaultConstructorMarker) {
		this.context = context;

		// FirebaseApp.getInstance throws IllegalStateException if the default Firebase app is not
		// yet initialised, so that must happen before the first getInstance call.
		FirebaseApp firebaseApp = FirebaseApp.getInstance();
		FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance(firebaseApp);
		remoteConfig = firebaseRemoteConfig;

		// Arguments are the store name, null for the corruption handler, a migration factory that
		// returns no migrations, and an IO scope with a SupervisorJob, so one failing child job in
		// that scope does not cancel the rest. This must stay above the flow setup.
		dataStore = PreferenceDataStoreDelegateKt.preferencesDataStore("app_settings", null,
				ctx -> CollectionsKt.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));

		// Each flow reads the data store, passes it through its handler and maps it to one setting

		final Flow<Preferences> searchByTitleData = getDataStore(context).getData();
		// Each setting gets its own handler and its own getData call, but all of them read the one
		// store, so a write to any key makes each upstream data flow emit again.
		PreferencesReadErrorHandler searchByTitleCatch = new PreferencesReadErrorHandler();
		searchByTitleFlow = new MappedBooleanFlow(searchByTitleCatch.on(searchByTitleData));

		final Flow<Preferences> searchByBodyData = getDataStore(context).getData();
		PreferencesReadErrorHandler searchByBodyCatch = new PreferencesReadErrorHandler();
		searchByBodyFlow = new SettingBooleanFlow(searchByBodyCatch.on(searchByBodyData));

		final Flow<Preferences> searchByNumberData = getDataStore(context).getData();
		PreferencesReadErrorHandler searchByNumberCatch = new PreferencesReadErrorHandler();
		// Passes the key and the value true; dailyReflectionFlow is built the same way.
		searchByNumberFlow = new SettingFlow<>(searchByNumberCatch.on(searchByNumberData), Keys.searchByNumberKey, true);

		final Flow<Preferences> donateStringData = getDataStore(context).getData();
		PreferencesReadErrorHandler donateStringCatch = new PreferencesReadErrorHandler();
		donateStringFlow = new NameSettingFlow(donateStringCatch.on(donateStringData), this);

		final Flow<Preferences> sortModeData = getDataStore(context).getData();
		PreferencesReadErrorHandler sortModeCatch = new PreferencesReadErrorHandler();
		sortModeFlow = new EnumSettingFlow(sortModeCatch.on(sortModeData));

		final Flow<Preferences> themeModeData = getDataStore(context).getData();
		PreferencesReadErrorHandler themeModeCatch = new PreferencesReadErrorHandler();
		themeModeFlow = new ThemeSettingFlow(themeModeCatch.on(themeModeData));

		final Flow<Preferences> detailsTextSizeData = getDataStore(context).getData();
		PreferencesReadErrorHandler detailsTextSizeCatch = new PreferencesReadErrorHandler();
		detailsTextSizeFlow = new IntSettingFlow(detailsTextSizeCatch.on(detailsTextSizeData));

		final Flow<Preferences> dailyReflectionData = getDataStore(context).getData();
		PreferencesReadErrorHandler dailyReflectionCatch = new PreferencesReadErrorHandler();
		dailyReflectionFlow = new SettingFlow<>(dailyReflectionCatch.on(dailyReflectionData), Keys.dailyReflectionKey, true);

		final Flow<Preferences> importantPostData = getDataStore(context).getData();
		PreferencesReadErrorHandler importantPostCatch = new PreferencesReadErrorHandler();
		importantPostFlow = new EnabledSettingFlow(importantPostCatch.on(importantPostData));

		getDataStore(context).getData();

		final Flow<Preferences> pageLayoutData = getDataStore(context).getData();
		PreferencesReadErrorHandler pageLayoutCatch = new PreferencesReadErrorHandler();
		pageLayoutFlow = new StringSettingFlow(pageLayoutCatch.on(pageLayoutData));

		final Flow<Preferences> lightThemeData = getDataStore(context).getData();
		PreferencesReadErrorHandler lightThemeCatch = new PreferencesReadErrorHandler();
		lightThemeFlow = new FlagSettingFlow(lightThemeCatch.on(lightThemeData));

		final Flow<Preferences> systemThemeData = getDataStore(context).getData();
		PreferencesReadErrorHandler systemThemeCatch = new PreferencesReadErrorHandler();
		systemThemeFlow = new BooleanSettingFlow(systemThemeCatch.on(systemThemeData));



		// A fixed HTML fragment with b, br and a tags plus literal newlines and indent spaces. It
		// is not read from the data store or Remote Config.
		donateText = " <b>Please we need your support. No amount is too small</b>\n         <br/> <br/>\n        We run some ads to make this service free for all, but ads revenue is not enough to take care of our bills.\n        In order to help us spreed GoodNews rapidly and effectively, we will need your kind hearted donation.\n <br/> <br/>\n        - To support the efforts of developers and designers of this App.  <br/>\n        - To add more vital features to the app. <br/>\n        - To extend the app to other platforms including IOS, Desktop, Web, etc. <br/>\n        - To Continue to keep the app 100% free.  <br/>\n\n        Your contribution is more than a donation.\n        Please kindly donate today and God bless you abundantly. Amen <br/><br/>        Having issues sending donation? <br/> <a href='https://api.whatsapp.com/send?phone=+15555550100&text=hello'>Contact us on WhatsApp for other means</a> ";


		final Flow<Preferences> postDocIdData = getDataStore(context).getData();
		PreferencesReadErrorHandler postDocIdCatch = new PreferencesReadErrorHandler();
		// Built like searchByNumberFlow, with an empty string in place of true.
		postDocIdFlow = new SettingFlow<>(postDocIdCatch.on(postDocIdData), Keys.postDocIdKey, "");

		final Flow<Preferences> selectThemeData = getDataStore(context).getData();
		PreferencesReadErrorHandler selectThemeCatch = new PreferencesReadErrorHandler();
		// name() yields the text LIGHT_THEME, so renaming that enum constant changes the value
		// passed here.
		selectThemeFlow = new SettingFlow<>(selectThemeCatch.on(selectThemeData), Keys.selectThemeKey, ThemeMode.LIGHT_THEME.name());


		// Launches the initialisation task in its own coroutine scope
		CompletableJob job = JobKt.Job(null);
		CoroutineDispatcher dispatcher = Dispatchers.getIO();
		// Runs after every field is assigned, so the task receives a fully built object. Its scope
		// is a plain Job on the IO dispatcher and is kept in no field.
		new InitSettingsTask(this).launchIn(CoroutineScopeKt.CoroutineScope(job.plus(dispatcher)));
	}

}
