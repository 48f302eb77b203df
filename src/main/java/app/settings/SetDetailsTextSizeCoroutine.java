/*
 * Stores the details text size in a DataStore MutablePreferences through a two-argument suspend
 * block. create builds a fresh instance that carries the captured textSize and the preferences
 * object. invokeSuspend then writes textSize under Keys.detailsTextSizeKey and returns Unit.
 * invoke performs the same write directly on the preferences passed to it.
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

@DebugMetadata(c = "com.quamenex.ldshymns.settings.SettingsRepository$setDetailsTextSize$2", f = "SettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetDetailsTextSizeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the preferences being edited. create assigns it and invokeSuspend reads it, so calling
    // invokeSuspend on an instance that never went through create would call set on null.
    public Object preferences;

    public final int textSize;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object preferencesObject, Object continuationObject) {
        Continuation continuation = (Continuation) continuationObject;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        continuation.getContext();
        Unit unit = Unit.INSTANCE;
        // throwOnFailure receives Unit here, which is never a failure, so this path always goes
        // straight on to the write.
        ResultKt.throwOnFailure(unit);
        MutablePreferences preferences = (MutablePreferences) preferencesObject;
        preferences.set(Keys.detailsTextSizeKey, new Integer(textSize));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, so nothing is written when the result passed in
        // carries an exception.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        preferences.set(Keys.detailsTextSizeKey, new Integer(this.textSize));
        return Unit.INSTANCE;
    }

    public SetDetailsTextSizeCoroutine(int textSize, Continuation continuation) {
        // Arity 2 matches the two Function2 parameters, the preferences and the continuation.
        super(2, continuation);
        this.textSize = textSize;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // create returns a new instance on every call. textSize is copied into it, and this
        // receiver's own preferences field is left untouched.
        SetDetailsTextSizeCoroutine setDetailsTextSizeCoroutine = new SetDetailsTextSizeCoroutine(this.textSize, completion);
        setDetailsTextSizeCoroutine.preferences = value;
        return (Continuation) setDetailsTextSizeCoroutine;
    }
}
