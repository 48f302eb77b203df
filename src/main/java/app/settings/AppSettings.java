package app.settings;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.flow.Flow;

/**
 * Process-wide holder of the settings flows and the Firebase Remote Config instance. Obtain it
 * through companion.getInstance rather than the constructor.
 */
public final class AppSettings {

	public static final class Keys {

		public static final Keys instance = new Keys();
		public static final Preferences.Key<String> pageLayoutKey = x.i.b.e.G0("page_layout");
		public static final Preferences.Key<String> sortOrderKey = x.i.b.e.G0("sort_order");

		public static final Preferences.Key<Integer> detailsTextSizeKey;

		public static final Preferences.Key<Boolean> searchByTitleKey;

		public static final Preferences.Key<Boolean> searchByBodyKey;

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
			Intrinsics.checkNotNullParameter("detailsTextSize", "name");
			// This key is built straight from its name. That name is what gets persisted, so
			// renaming it leaves values saved under the old name unread.
			detailsTextSizeKey = new Preferences.Key<>("detailsTextSize");
			x.i.b.e.g("searchByNumber");
			searchByTitleKey = x.i.b.e.g("searchByTitle");
			searchByBodyKey = x.i.b.e.g("searchByBody");
			postDocIdKey = x.i.b.e.G0("postDocId");
			donateStringKey = x.i.b.e.G0("donateString");
			chbVersionLinkKey = x.i.b.e.G0("chb_version_link");
			dailyReflectionKey = x.i.b.e.g("dailyReflection");
			importantPostKey = x.i.b.e.g("importantPost");
			selectThemeKey = x.i.b.e.G0("selectTheme");
			lightThemeKey = x.i.b.e.g("lightTheme");
			darkThemeKey = x.i.b.e.g("DarkTheme");
			systemThemeKey = x.i.b.e.g("systemTheme");
		}

	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
		}

		/**
		 * Double-checked locking. The unlocked read keeps later calls lock-free, and the second
		 * read inside the lock stops two threads building two instances. Only the first caller's
		 * context is kept; later context arguments are only null-checked.
		 */
		public final AppSettings getInstance(Context context) {
			Intrinsics.checkNotNullParameter(context, "context");
			AppSettings instance1 = AppSettings.instance;
			if (instance1 == null) {
				synchronized (this) {
					AppSettings instance2 = AppSettings.instance;
					if (instance2 == null) {
						AppSettings instance = new AppSettings(context, null);
						// The field is published only after the constructor has finished. Together
						// with volatile, this means other threads never see a partly built
						// instance.
						AppSettings.instance = instance2 = instance;
					}
					instance1 = instance2;
				}
			}
			return instance1;
		}

	}

	public static final Companion companion = new Companion(null);

	/**
	 * Volatile so that the unlocked read in getInstance sees a fully constructed object.
	 */
	public static volatile AppSettings instance;

	public static final KProperty[] dataStoreProperties;

	// Property reference of the delegated data store, passed to the delegate on each lookup
	static {
		KProperty[] properties = new KProperty[1];
		a0.r.c.n dataStoreProperty = new a0.r.c.n(AppSettings.class, "dataStore",
				"getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
		a0.r.c.t.a.getClass();
		properties[0] = dataStoreProperty;
		dataStoreProperties = properties;
	}


	/**
	 * Gets data store
	 */

	public final DataStore<Preferences> getDataStore(Context context) {
		// Throws NullPointerException if called before the constructor assigns the dataStore
		// field.
		ReadOnlyProperty dataStore = this.dataStore;
		KProperty[] properties = dataStoreProperties;
		// Index 0 is the only entry, and the static block fills it.
		KProperty property = properties[0];
		return (DataStore<Preferences>) dataStore.getValue(context, property);
	}

	public final Context context;

	public final FirebaseRemoteConfig remoteConfig;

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

	public AppSettings(Context context, DefaultConstructorMarker defaultConstructorMarker) {
		this.context = context;

		// FirebaseApp.getInstance throws IllegalStateException while the default app is
		// uninitialised. The first getInstance call must therefore come after Firebase start-up.
		FirebaseApp firebaseApp = FirebaseApp.getInstance();
		firebaseApp.a();
		FirebaseRemoteConfig firebaseRemoteConfig = firebaseApp.d_4.a(RemoteConfigComponent.class).c();
		Intrinsics.checkNotNullExpressionValue(firebaseRemoteConfig, "FirebaseRemoteConfig.getInstance()");
		remoteConfig = firebaseRemoteConfig;

		// This assignment must stay above the first getDataStore call below, because that call
		// reads this field.
		dataStore = x.i.b.e.e0("app_settings", null, null, null, 14);

		// Each flow reads the data store, passes it through its handler and maps it to one setting

		final Flow<Preferences> searchByTitleData = getDataStore(context).getData();
		SearchByTitleCatch searchByTitleCatch = new SearchByTitleCatch(null);
		searchByTitleFlow = new SearchByTitleMap(new b0.a.h2.g(searchByTitleData, searchByTitleCatch));

		final Flow<Preferences> searchByBodyData = getDataStore(context).getData();
		SearchByBodyCatch searchByBodyCatch = new SearchByBodyCatch(null);
		searchByBodyFlow = new SearchByBodyMap(new b0.a.h2.g(searchByBodyData, searchByBodyCatch));

		final Flow<Preferences> searchByNumberData = getDataStore(context).getData();
		SearchByNumberCatch searchByNumberCatch = new SearchByNumberCatch(null);
		searchByNumberFlow = new SearchByNumberMap(new b0.a.h2.g(searchByNumberData, searchByNumberCatch));

		final Flow<Preferences> donateStringData = getDataStore(context).getData();
		DonateStringCatch donateStringCatch = new DonateStringCatch(null);
		donateStringFlow = new DonateStringMap(new b0.a.h2.g(donateStringData, donateStringCatch));

		final Flow<Preferences> sortModeData = getDataStore(context).getData();
		SortModeCatch sortModeCatch = new SortModeCatch(null);
		sortModeFlow = new SortModeMap(new b0.a.h2.g(sortModeData, sortModeCatch));

		final Flow<Preferences> themeModeData = getDataStore(context).getData();
		ThemeModeCatch themeModeCatch = new ThemeModeCatch(null);
		themeModeFlow = new ThemeModeMap(new b0.a.h2.g(themeModeData, themeModeCatch));

		final Flow<Preferences> detailsTextSizeData = getDataStore(context).getData();
		DetailsTextSizeCatch detailsTextSizeCatch = new DetailsTextSizeCatch(null);
		detailsTextSizeFlow = new DetailsTextSizeMap(new b0.a.h2.g(detailsTextSizeData, detailsTextSizeCatch));

		final Flow<Preferences> dailyReflectionData = getDataStore(context).getData();
		DailyReflectionCatch dailyReflectionCatch = new DailyReflectionCatch(null);
		dailyReflectionFlow = new DailyReflectionMap(new b0.a.h2.g(dailyReflectionData, dailyReflectionCatch));

		final Flow<Preferences> importantPostData = getDataStore(context).getData();
		ImportantPostCatch importantPostCatch = new ImportantPostCatch(null);
		importantPostFlow = new ImportantPostMap(new b0.a.h2.g(importantPostData, importantPostCatch));

		getDataStore(context).getData();

		final Flow<Preferences> lightThemeData = getDataStore(context).getData();
		LightThemeCatch lightThemeCatch = new LightThemeCatch(null);
		lightThemeFlow = new LightThemeMap(new b0.a.h2.g(lightThemeData, lightThemeCatch));

		final Flow<Preferences> systemThemeData = getDataStore(context).getData();
		SystemThemeCatch systemThemeCatch = new SystemThemeCatch(null);
		systemThemeFlow = new SystemThemeMap(new b0.a.h2.g(systemThemeData, systemThemeCatch));



		// Holds HTML markup (bold text, line breaks and a link), not plain text.
		donateText = " <b>Please we need your support. No amount is too small</b>\n         <br/> <br/>\n        We run some ads to make this service free for all, but ads revenue is not enough to take care of our bills.\n        In order to help us spreed GoodNews rapidly and effectively, we will need your kind hearted donation.\n <br/> <br/>\n        - To support the efforts of developers and designers of this App.  <br/>\n        - To add more vital features to the app. <br/>\n        - To extend the app to other platforms including IOS, Desktop, Web, etc. <br/>\n        - To Continue to keep the app 100% free.  <br/>\n\n        Your contribution is more than a donation.\n        Please kindly donate today and God bless you abundantly. Amen <br/><br/>        Having issues sending donation? <br/> <a href='https://api.whatsapp.com/send?phone=+15555550100&text=hello'>Contact us on WhatsApp for other means</a> ";


		final Flow<Preferences> postDocIdData = getDataStore(context).getData();
		PostDocIdCatch postDocIdCatch = new PostDocIdCatch(null);
		// Unlike the other mappers, this one also receives the settings object, which is still
		// under construction at this point.
		postDocIdFlow = new PostDocIdMap(new b0.a.h2.g(postDocIdData, postDocIdCatch), this);

		final Flow<Preferences> selectThemeData = getDataStore(context).getData();
		SelectThemeCatch selectThemeCatch = new SelectThemeCatch(null);
		selectThemeFlow = new SelectThemeMap(new b0.a.h2.g(selectThemeData, selectThemeCatch));


		// Launches the initialisation task in its own coroutine scope
		b0.a.u job = y.c.z.a.c(null, 1, null);
		b0.a.c0_2 dispatcher = b0.a.n0.b_3;
		// Keep this step last. The task receives this before the constructor returns, so every
		// field it may read must already be assigned. The job is newly created and not tied to any
		// caller, and this class never cancels it.
		y.c.z.a.U(y.c.z.a.b(a0.p.f.a.a_2.d((b0.a.l1) job, dispatcher)), null, null, new InitSettingsTask(this, null), 3, null);
	}

}
