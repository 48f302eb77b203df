package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Writes value under pageLayoutKey exactly as given, with no check for null or empty.
 */
@DebugMetadata(c = "com.quamenex.ldshymns.settings.SettingsRepository$setPageLayout$2", f = "SettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetPageLayoutCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String value;

    public SetPageLayoutCoroutine(String value, Continuation completion) {
        super(2, completion);
        this.value = value;
    }

    // preferences is assigned only in create, so invokeSuspend must run on the copy create returns; invoke keeps that order.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        preferences.set(AppSettings.Keys.pageLayoutKey, value);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetPageLayoutCoroutine coroutine = new SetPageLayoutCoroutine(this.value, completion);
        coroutine.preferences = value;
        return (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((SetPageLayoutCoroutine) (Object) create(preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
