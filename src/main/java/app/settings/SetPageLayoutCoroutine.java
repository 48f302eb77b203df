package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Writes value under PAGE_LAYOUT exactly as given, with no check for null or empty.
 */
@DebugMetadata(c = "com.quamenex.ldshymns.settings.SettingsRepository$setPageLayout$2", f = "SettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetPageLayoutCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String value;

    public SetPageLayoutCoroutine(String value, Continuation dVar) {
        super(2, dVar);
        this.value = value;
    }

    // preferences is assigned only in create, so invokeSuspend must run on the copy create returns; invoke keeps that order.
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        preferences.set(AppSettings.Keys.pageLayoutKey, value);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        SetPageLayoutCoroutine layoutRepository = new SetPageLayoutCoroutine(this.value, dVar);
        layoutRepository.preferences = obj;
        return (Continuation<Unit>) (Continuation) layoutRepository;
    }

    @Override
    public final Object invoke(Object obj, Object dVar) {
        return ((SetPageLayoutCoroutine) (Object) create(obj, (Continuation) dVar)).invokeSuspend(Unit.INSTANCE);
    }
}
