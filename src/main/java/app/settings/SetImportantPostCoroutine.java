package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Writes isChecked under importantPostKey. Each run uses a fresh copy from create that carries the same
 * flag.
 */
@DebugMetadata(c = "com.quamenex.ldshymns.settings.SettingsRepository$setImportantPost$2", f = "SettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetImportantPostCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final boolean isChecked;

    public SetImportantPostCoroutine(boolean isChecked, Continuation completion) {
        super(2, completion);
        this.isChecked = isChecked;
    }

    // preferences is set only in create. On an instance made straight from the constructor it is null, and
    // the set call throws NullPointerException.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        preferences.set(AppSettings.Keys.importantPostKey, Boolean.valueOf(isChecked));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetImportantPostCoroutine coroutine = new SetImportantPostCoroutine(this.isChecked, completion);
        coroutine.preferences = value;
        return (Continuation) coroutine;
    }

    // Always runs create before invokeSuspend, so preferences is set before it is read.
    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((SetImportantPostCoroutine) (Object) create(preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
