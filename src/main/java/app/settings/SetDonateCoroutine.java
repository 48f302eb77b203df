/*
 * Stores a donation string in a DataStore MutablePreferences under Keys.donateStringKey through a
 * two-argument suspend block. create produces a new instance holding the captured donationValue
 * and the preferences object, and invokeSuspend then performs the write and returns Unit. invoke
 * skips that step and writes directly to the preferences it is handed.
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

@DebugMetadata(c = "com.quamenex.ldshymns.settings.SettingsRepository$setDonate$2", f = "SettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetDonateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create and read by invokeSuspend. Running invokeSuspend on an instance not built
    // by create would call set on null.
    public Object preferences;

    // Written as-is under Keys.donateStringKey; this class applies no check or conversion to it.
    public final String donationValue;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object preferencesObject, Object continuationObject) {
        Continuation continuation = (Continuation) continuationObject;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        continuation.getContext();
        Unit unit = Unit.INSTANCE;
        // Unit is never a failure, so this throwOnFailure always passes.
        ResultKt.throwOnFailure(unit);
        MutablePreferences mutablePreferences = (MutablePreferences) preferencesObject;
        mutablePreferences.set(Keys.donateStringKey, donationValue);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A resume that carries an exception is rethrown here, before any write happens.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) preferences;
        mutablePreferences.set(Keys.donateStringKey, this.donationValue);
        return Unit.INSTANCE;
    }

    public SetDonateCoroutine(String donationValue, Continuation continuation) {
        // The arity of 2 corresponds to Function2's preferences and continuation parameters.
        super(2, continuation);
        this.donationValue = donationValue;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each create copies donationValue into a new instance, which leaves this instance
        // unchanged.
        SetDonateCoroutine setDonateCoroutine = new SetDonateCoroutine(this.donationValue, completion);
        setDonateCoroutine.preferences = value;
        return (Continuation) setDonateCoroutine;
    }
}
