/*
 * Sets the daily reflection key in a MutablePreferences, packaged as a suspend lambda object so it
 * can be passed to DataStore's edit. Called directly through invoke, it writes into its argument
 * and returns Unit. create instead makes a copy that holds the preferences and the completion, and
 * invokeSuspend then writes into that stored value.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.settings.AppSettings.Keys;

/**
 * Writes the daily reflection flag into the preferences passed as the first argument. It has no
 * suspension points, so it finishes in one step.
 */
@DebugMetadata(c = "com.quamenex.ldshymns.settings.SettingsRepository$setDReflection$2", f = "SettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetDReflectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create. invokeSuspend casts it to MutablePreferences, so it must run on a
    // created copy and never on a fresh instance.
    public Object preferences;

    // The value to write; it is fixed at construction and copied by create.
    public final boolean enabled;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object preferencesObject, Object continuationObject) {
        Continuation continuation = (Continuation) continuationObject;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        continuation.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // The first argument must be a MutablePreferences; anything else throws ClassCastException
        // here.
        MutablePreferences preferences = (MutablePreferences) preferencesObject;
        preferences.set(Keys.dailyReflectionKey, enabled);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        preferences.set(Keys.dailyReflectionKey, this.enabled);
        return Unit.INSTANCE;
    }

    // 2 is the lambda's arity, matching Function2. continuation may be null, which is what
    // SettingsSetters passes.
    public SetDReflectionCoroutine(boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        SetDReflectionCoroutine coroutine = new SetDReflectionCoroutine(this.enabled, completion);
        coroutine.preferences = value;
        return (Continuation) coroutine;
    }
}
