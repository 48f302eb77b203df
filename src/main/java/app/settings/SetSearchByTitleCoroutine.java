package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Writes isChecked under SEARCH_BY_TITLE. Each run uses a fresh copy from create that carries the same
 * flag.
 */
@DebugMetadata(c = "com.quamenex.ldshymns.settings.SettingsRepository$setSearchByTitle$2", f = "SettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetSearchByTitleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final boolean isChecked;

    public SetSearchByTitleCoroutine(boolean isChecked, Continuation dVar) {
        super(2, dVar);
        this.isChecked = isChecked;
    }

    // preferences is assigned only in create. Without it the cast yields null and the set call throws
    // NullPointerException.
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        preferences.set(AppSettings.Keys.searchByTitleKey, Boolean.valueOf(isChecked));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        SetSearchByTitleCoroutine titleRepository = new SetSearchByTitleCoroutine(this.isChecked, dVar);
        titleRepository.preferences = obj;
        return (Continuation<Unit>) (Continuation) titleRepository;
    }

    @Override
    public final Object invoke(Object obj, Object dVar) {
        return ((SetSearchByTitleCoroutine) (Object) create(obj, (Continuation) dVar)).invokeSuspend(Unit.INSTANCE);
    }
}
