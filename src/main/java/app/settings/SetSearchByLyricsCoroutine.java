package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Writes isChecked under searchByBodyKey. Each run uses a fresh copy from create that carries the same
 * flag.
 */
@DebugMetadata(c = "com.quamenex.ldshymns.settings.SettingsRepository$setSearchByLyrics$2", f = "SettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetSearchByLyricsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final boolean isChecked;

    public SetSearchByLyricsCoroutine(boolean isChecked, Continuation completion) {
        super(2, completion);
        this.isChecked = isChecked;
    }

    // preferences is assigned only in create. Without it the cast yields null and the set call throws
    // NullPointerException.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        preferences.set(AppSettings.Keys.searchByBodyKey, Boolean.valueOf(isChecked));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetSearchByLyricsCoroutine coroutine = new SetSearchByLyricsCoroutine(this.isChecked, completion);
        coroutine.preferences = value;
        return (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((SetSearchByLyricsCoroutine) (Object) create(preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
